package com.dalsaria.remotecontroller.event;

/**
 * Asks for the box connection state (web pages).
 */
public class ControllerConnectStatusEvent {
}
