package com.dalsaria.remotecontroller.event;

/**
 * The chosen special tools changed.
 */
public class SelectSpecialEvent {
}
