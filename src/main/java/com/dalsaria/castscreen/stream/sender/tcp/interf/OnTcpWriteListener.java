/*
 * Single callback that reports the socket has disconnected.
 */
package com.dalsaria.castscreen.stream.sender.tcp.interf;

public interface OnTcpWriteListener {
    void socketDisconnect();
}
