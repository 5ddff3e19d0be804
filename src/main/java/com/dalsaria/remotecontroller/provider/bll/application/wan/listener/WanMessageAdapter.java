/*
 * Implements each WanMessageListener callback as a no-op, so a subclass overrides only what it
 * needs before it is passed to WanConnectionManager.addListener.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan.listener;

import java.nio.ByteBuffer;

public class WanMessageAdapter implements WanMessageListener {
    @Override
    public void onClientMessageReceive(String msg) {

    }

    @Override
    public void onMessage(ByteBuffer msg) {

    }

    @Override
    public void onSideUserLeave() {

    }

    @Override
    public void onConnectClosed(int i, String s) {

    }


    @Override
    public void onServerConnected() {

    }

    @Override
    public void onSideUserConnectedTimeOut() {

    }
}
