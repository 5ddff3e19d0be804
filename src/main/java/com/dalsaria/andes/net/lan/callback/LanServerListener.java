package com.dalsaria.andes.net.lan.callback;

import org.java_websocket.c_2;
import org.java_websocket.e.a_2;

/**
 * 提供者作为服务端时，服务端的回调处理
 */
public interface LanServerListener {


    void onServerCreatedFailed(Exception e);

    void onServerCreatedSuccess(String host,int port);

    /**
     * 有客户端接入
     *
     * @param conn
     * @param handshake
     */
    void onServerClientConnected(c_2 conn, a_2 handshake);

    /**
     * 客户端断开连接
     *
     * @param conn
     * @param code
     * @param reason
     * @param remote
     */
    void onServerClientClosed(c_2 conn, int code, String reason, boolean remote);

    /**
     * 服务端接收到客户端消息
     *
     * @param conn
     * @param message
     */
    void onServerMessageReceived(c_2 conn, String message);

}
