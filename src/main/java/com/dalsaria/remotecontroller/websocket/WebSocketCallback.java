package com.dalsaria.remotecontroller.websocket;

/**
 * onMessage receives binary frames decoded as UTF-8. Text frames are never forwarded to it.
 */
public interface WebSocketCallback {
    void onMessage(String p0);

    void onClose(int p0, String p1);

    void onError(Exception p0);

    void onOpen();
}
