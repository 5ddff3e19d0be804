/*
 * Subclass of the Java-WebSocket client that forwards the library's open, text-message, close and
 * error callbacks to a single LanClientListener, so callers only depend on that interface. The
 * listener is attached after construction and every callback checks it for null. Events that
 * arrive before setLanClientListener is called, or while no listener is set, are dropped.
 */
package com.dalsaria.andes.net.lan.client;

import com.dalsaria.andes.net.lan.callback.LanClientListener;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 对第三方的Socket对象进行一层封装，排除对具体第三方socket实现之间的依赖
 */
public class InnerSocketClient extends WebSocketClient {

    public void setLanClientListener(LanClientListener lanClientListener) {
        this.lanClientListener = lanClientListener;
    }

    /**
     * Stays null until setLanClientListener is called. LanSocketClient sets it when it builds a
     * client from a discovered address.
     */
    private LanClientListener lanClientListener;

    public InnerSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        if (lanClientListener != null) {
            lanClientListener.onConnectOpen(serverHandshake);
        }
    }

    @Override
    public void onMessage(String message) {
        if (lanClientListener != null) {
            lanClientListener.onMessage(message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (lanClientListener != null) {
            lanClientListener.onConnectClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (lanClientListener != null) {
            lanClientListener.onError(ex);
        }
    }
}
