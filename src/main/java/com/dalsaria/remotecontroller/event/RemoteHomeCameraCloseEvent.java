package com.dalsaria.remotecontroller.event;

/**
 * The remote-home camera closed.
 */
public class RemoteHomeCameraCloseEvent {
}
