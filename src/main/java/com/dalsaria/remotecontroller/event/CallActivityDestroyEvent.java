package com.dalsaria.remotecontroller.event;

/**
 * The call screen closed.
 */
public class CallActivityDestroyEvent {
}
