package com.dalsaria.remotecontroller.event;

/**
 * Pauses the short video that plays.
 */
public class PauseVideoEvent {
}
