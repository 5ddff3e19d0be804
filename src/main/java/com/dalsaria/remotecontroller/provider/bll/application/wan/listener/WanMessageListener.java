/*
 * Callbacks that WanConnectionManager forwards from the WAN client; onSideUserConnectedTimeOut
 * comes only from setConnected(false).
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan.listener;

import java.nio.ByteBuffer;

public interface WanMessageListener {


    void onClientMessageReceive(String msg);

    void onMessage(ByteBuffer msg);

    void onSideUserLeave();


    void onConnectClosed(int i, String s);

    void onServerConnected();

    void onSideUserConnectedTimeOut();
}
