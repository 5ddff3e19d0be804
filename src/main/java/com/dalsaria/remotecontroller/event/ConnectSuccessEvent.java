package com.dalsaria.remotecontroller.event;

/**
 * The link to a box was made.
 */
public class ConnectSuccessEvent {
}
