package com.dalsaria.remotecontroller.event;

/**
 * The chosen system tools changed.
 */
public class SelectSystemEvent {
}
