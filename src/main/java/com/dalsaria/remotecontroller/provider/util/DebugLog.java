/*
 * Logging hook whose log method accepts a message and discards it.
 */
package com.dalsaria.remotecontroller.provider.util;

public class DebugLog {

    public static void log(String msg) {}
}
