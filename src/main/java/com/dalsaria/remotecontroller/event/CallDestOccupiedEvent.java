package com.dalsaria.remotecontroller.event;

/**
 * The called side is busy (camera occupied).
 */
public class CallDestOccupiedEvent {
}
