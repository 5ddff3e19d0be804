/*
 * Connects to the placeholder host, using ids built from the stored user id. When no user is
 * stored it does nothing, so no client exists and sendMessage drops every message. Call
 * setListener before connect, because the listener is handed to the client only when it is
 * created. Network changes reach only the base no-op, so the connection is neither reopened nor
 * closed by them.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;

/**
 * 使用当前用户ID连接到默认的广域网服务器
 */

public class WanUserCommander extends WanCommanderBase {


    private WanClientListener listener;

    private WanNetConnectInfo connectInfo;
    private WanClient client;

    public void setListener(WanClientListener listener) {
        this.listener = listener;
    }


    public void connect() {
        openConnection();
    }

    private void openConnection() {
        // -1 is the default for a missing key and means that no user is logged in.
        long user_id = AppContext.getInstance().repositoryProvider.getDataStore().readLong("PREFS_GLOBAL_USER_ID", -1L);
        if (user_id == -1) {
            // Unlike WanConnectionCommander, there is no fallback to the device id here.
            return;
        }
        String connectWanUrl = PlaceholderHosts.getEmptyUrl();
        // For example, user 42 gives the from id control42 and the to id device42.
        buildConnectInfo(String.valueOf(user_id));
        client = new WanClient(connectWanUrl);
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
        // Messages are sent only while a client exists.
        if (client != null)
            client.sendMessageData(msg);
    }

    @Override
    public void onNetworkChanged(boolean networkConnected) {
        super.onNetworkChanged(networkConnected);
    }
}
