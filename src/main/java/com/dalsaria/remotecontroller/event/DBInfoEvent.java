package com.dalsaria.remotecontroller.event;

/**
 * The box list of the call user changed.
 */
public class DBInfoEvent {
}
