/*
 * Callback pair that reports a socket losing its connection or connecting successfully.
 */
package com.dalsaria.castscreen.stream.sender.tcp.interf;

public interface OnTcpReadListener {



    /**
     * socket消失连接
     **/
    void socketDisconnect();

    /**
     * socket连接成功
     **/
    void connectSuccess();

}
