package com.dalsaria.andes.net.lan.callback;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 提供者作为 LanClient时，客户端的回调处理
 */
public interface LanClientListener {
    /**
     * 服务器连接成功
     *
     * @param serverHandshake
     */
    void onConnectOpen(ServerHandshake serverHandshake);

    /**
     * 接收到服务器消息
     *
     * @param message
     */
    void onMessage(String message);

    /**
     * 断开服务器连接
     *
     * @param code   关闭码
     * @param reason 关闭原因
     * @param remote 远程主机发送关闭包
     */
    void onConnectClose(int code, String reason, boolean remote);

    /**
     * 连接异常
     *
     * @param ex
     */
    void onError(Exception ex);
}
