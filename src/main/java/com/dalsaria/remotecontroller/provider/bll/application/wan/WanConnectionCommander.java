package com.dalsaria.remotecontroller.provider.bll.application.wan;

import android.content.Context;

import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;

/**
 * 使用缓存的地址或默认配置连接到广域网服务器上。
 */

public class WanConnectionCommander extends WanCommanderBase {

    private Context context;
    private WanClientListener listener;

    private WanNetConnectInfo connectInfo;
    private WanClient client;

    public WanConnectionCommander(Context context, WanClientListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void connect() {
        openConnection();
    }

    /**
     * The URL comes from the cached "key_long_connect_url" value, or from the default host when
     * that value is empty. The ids use the stored user id, or the device id when no user is
     * stored.
     */
    private void openConnection() {
        long user_id = getUserId();
        String serverUrl = AppContext.getInstance().repositoryProvider.getCacheStore().readString("key_long_connect_url", "");
        DebugLog.log("handleConnection:" + user_id + "---URL:" + serverUrl);
        String connectWanUrl = serverUrl;
        if (NullSafeUtils.isEmpty(connectWanUrl)) {
            connectWanUrl = PlaceholderHosts.getEmptyUrl();
        }
        // 未登录时使用设备ID建立连接
        if (user_id == -1) {
            buildConnectInfo(NetworkInfo2.getInstance().getDeviceId());
        } else {
            buildConnectInfo(String.valueOf(user_id));
        }
        // Failures while creating or opening the client are swallowed, so connect never throws. Any
        // previous client is disconnected first, unheard, so its close is not taken for the new
        // link's; if the constructor throws, client stays null.
        try {
            if (client != null) {
                client.setWanClientListener(null);
            }
            disconnect();
            client = new WanClient(connectWanUrl);
            client.setDebug(AppContext.getInstance().isDebug());
            client.setWanClientListener(listener);
            client.setWideNetConnectInfo(connectInfo);
            client.openConnect();
        } catch (Exception ignored) {
        }

    }


    /**
     * Returns -1 when no user id is stored.
     */
    private long getUserId() {
        return AppContext.getInstance().repositoryProvider.getDataStore().readLong("PREFS_GLOBAL_USER_ID", -1L);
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


    /**
     * The ids are rebuilt from the current user id before every send, so a login or logout takes
     * effect without reconnecting. With no user, this uses the device id, as openConnection does.
     */
    public void sendMessage(Object msg) {
        long user_id = getUserId();
        buildConnectInfo(user_id == -1 ? NetworkInfo2.getInstance().getDeviceId() : String.valueOf(user_id));
        if (client != null) {
            client.setWideNetConnectInfo(connectInfo);
            client.sendMessageData(msg);
        }
    }

    /**
     * Opens a connection when the network returns and drops the client when the network goes away.
     */
    @Override
    public void onNetworkChanged(boolean networkConnected) {
        super.onNetworkChanged(networkConnected);
        DebugLog.log("WanCommander--onNetWorkChanged:" + networkConnected);
        if (networkConnected) {
            openConnection();
        } else {
            disconnect();
        }
    }

}
