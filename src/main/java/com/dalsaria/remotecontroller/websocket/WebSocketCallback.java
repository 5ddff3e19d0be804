/*
 * Receives WebSocketManager's connection events: open, decoded messages, close code and reason,
 * and errors.
 */
package com.dalsaria.remotecontroller.websocket;

public interface WebSocketCallback {
    void onMessage(String message);

    void onClose(int code, String reason);

    void onError(Exception e);

    void onOpen();
}
