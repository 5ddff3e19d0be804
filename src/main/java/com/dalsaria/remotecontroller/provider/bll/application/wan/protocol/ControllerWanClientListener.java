/*
 * Declares the callbacks a WAN client listener gets: server connection, the other side joining,
 * leaving or timing out, connection close, and text or binary messages.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan.protocol;

import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageListener;

import java.nio.ByteBuffer;

public interface ControllerWanClientListener extends WanMessageListener {
    void onServerConnected();
    void onSideUserJoined();
    void onSideUserLeave();
    void onSideUserConnectedTimeOut();
    void onConnectClosed(int code, String reason);
    void onClientMessageReceive(String message);
    void onMessage(ByteBuffer bytes);
}
