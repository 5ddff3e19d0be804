/*
 * Callback interface that a server-side LAN endpoint uses to report whether the server started,
 * which host and port it bound, and each client's connect, close and text message, using the
 * Java-WebSocket connection and handshake objects.
 */
package com.dalsaria.andes.net.lan.callback;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

/**
 * 提供者作为服务端时，服务端的回调处理
 */
public interface LanServerListener {


    /**
     * Receives the exception that stopped the server from being created.
     */
    void onServerCreatedFailed(Exception e);

    void onServerCreatedSuccess(String host,int port);

    /**
     * 有客户端接入
     *
     * @param conn
     * @param handshake
     */
    void onServerClientConnected(WebSocket conn, ClientHandshake handshake);

    /**
     * 客户端断开连接
     *
     * @param conn
     * @param code
     * @param reason
     * @param remote
     */
    void onServerClientClosed(WebSocket conn, int code, String reason, boolean remote);

    /**
     * 服务端接收到客户端消息
     *
     * @param conn
     * @param message
     */
    void onServerMessageReceived(WebSocket conn, String message);

}
