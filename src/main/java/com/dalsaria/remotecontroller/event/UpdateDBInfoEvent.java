package com.dalsaria.remotecontroller.event;

/**
 * The user's box info changed.
 */
public class UpdateDBInfoEvent {
}
