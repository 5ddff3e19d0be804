/*
 * Extends MeizuPushReceiver without adding or overriding anything, so all behaviour is inherited
 * unchanged.
 */
package com.dalsaria.remotecontroller;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuMessageReceiver extends MeizuPushReceiver {
}
