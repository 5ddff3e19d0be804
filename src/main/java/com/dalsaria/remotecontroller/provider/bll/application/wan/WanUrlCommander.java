/*
 * Opens a WAN client to a URL the caller gives. The ids are built from a fixed user id of -1, so
 * the connect info reads control-1 and device-1. Call setListener before connect, because connect
 * hands the listener held at that moment to the new client. Network changes reach only the base
 * no-op.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * 连接到用户指定的地址
 */

public class WanUrlCommander extends WanCommanderBase {


    private WanClientListener listener;

    private WanNetConnectInfo connectInfo;
    private WanClient client;

    public void setListener(WanClientListener listener) {
        this.listener = listener;
    }


    public void connect(String serverUrl) {
        long user_id = -1;
        buildConnectInfo(String.valueOf(user_id));
        // The client field is replaced on each connect; disconnect acts only on the latest client.
        client = new WanClient(serverUrl);
        client.setDebug(AppContext.getInstance().isDebug());
        client.setWanClientListener(listener);
        client.setWideNetConnectInfo(connectInfo);
        client.openConnect();
    }


    public void disconnect() {
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    private void buildConnectInfo(String user_id) {
        connectInfo = new WanNetConnectInfo();
        try {
            connectInfo.setFromId("control" + user_id);
            connectInfo.setToId("device" + user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendMessage(Object msg) {
        // With no client yet, or after disconnect, the message is dropped silently.
        if (client != null)
            client.sendMessageData(msg);
    }

    @Override
    public void onNetworkChanged(boolean networkConnected) {
        super.onNetworkChanged(networkConnected);
    }

}
