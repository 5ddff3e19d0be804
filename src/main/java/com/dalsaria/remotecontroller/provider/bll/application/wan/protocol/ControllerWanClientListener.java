package com.dalsaria.remotecontroller.provider.bll.application.wan.protocol;

import java.nio.ByteBuffer;

/**
 * Callbacks for one WAN connection; an implementer must handle all seven events.
 */
public interface ControllerWanClientListener {
    void onServerConnected();
    void onSideUserJoined();
    void onSideUserLeave();
    void onSideUserConnectedTimeOut();
    void onConnectClosed(int code, String reason);
    void onClientMessageReceive(String message);
    void onMessage(ByteBuffer bytes);
}
