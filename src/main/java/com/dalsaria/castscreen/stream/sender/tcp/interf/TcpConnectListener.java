/*
 * Callbacks reporting success or failure of the socket connect, TCP connect and publish steps,
 * plus disconnection.
 */
package com.dalsaria.castscreen.stream.sender.tcp.interf;

public interface TcpConnectListener {
    void onSocketConnectSuccess();

    void onSocketConnectFail();

    void onTcpConnectSuccess();

    void onTcpConnectFail();

    void onPublishSuccess();

    void onPublishFail();

    void onSocketDisconnect();


}
