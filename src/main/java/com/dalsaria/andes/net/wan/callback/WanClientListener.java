package com.dalsaria.andes.net.wan.callback;

import java.nio.ByteBuffer;

/**
 * Events of the WAN link, as {@link com.dalsaria.andes.net.wan.client.WanClient} reports them.
 */
public interface WanClientListener {

    void onServerConnected();

    void onSideUserJoined();

    void onSideUserLeave();

    void onConnectClosed(int code, String reason);

    void onClientMessageReceive(String message);

    void onMessage(ByteBuffer bytes);
}
