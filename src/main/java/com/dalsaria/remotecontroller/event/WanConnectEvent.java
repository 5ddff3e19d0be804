/*
 * Carries no fields; only its type distinguishes it, so an instance serves purely as a signal.
 */
package com.dalsaria.remotecontroller.event;

import java.io.Serializable;

public class WanConnectEvent implements Serializable {
}
