package com.dalsaria.remotecontroller.event;

/**
 * Opens the login screen.
 */
public class LoginShowEvent {
}
