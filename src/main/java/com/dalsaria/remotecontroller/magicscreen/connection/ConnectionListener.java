/*
 * Callback through which an acceptor hands over a ready session; ServerAcceptor passes 0 as err.
 */
package com.dalsaria.remotecontroller.magicscreen.connection;

import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;

/**
 * 连接监听器
 */
public interface ConnectionListener {

    void onSessionReady(int err, PlayInfo session);
}
