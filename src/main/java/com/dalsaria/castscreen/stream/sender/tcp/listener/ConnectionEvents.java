package com.dalsaria.castscreen.stream.sender.tcp.listener;

/**
 * Steps of a sender's link: the socket (or accessory) opens, the stream on it is set up, and the
 * link is lost.
 */
public interface ConnectionEvents {
    void onSocketConnected();

    void onSocketConnectFail();

    void onTcpConnected();

    void onTcpConnectFail();

    void onSocketDisconnected();
}
