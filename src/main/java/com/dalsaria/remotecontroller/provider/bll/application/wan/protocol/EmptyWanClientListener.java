/*
 * Implements every listener callback as an empty no-op, so a caller can subclass it and override
 * only the events it cares about, or pass it where events should be ignored.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan.protocol;

import java.nio.ByteBuffer;

public class EmptyWanClientListener implements ControllerWanClientListener {
    @Override
    public void onServerConnected() {

    }

    @Override
    public void onSideUserJoined() {

    }

    @Override
    public void onSideUserLeave() {

    }

    @Override
    public void onSideUserConnectedTimeOut() {

    }

    @Override
    public void onConnectClosed(int code, String reason) {

    }

    @Override
    public void onClientMessageReceive(String message) {

    }

    @Override
    public void onMessage(ByteBuffer bytes) {

    }
}
