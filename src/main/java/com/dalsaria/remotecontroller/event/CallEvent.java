package com.dalsaria.remotecontroller.event;

/**
 * A call started from a list.
 */
public class CallEvent {
}
