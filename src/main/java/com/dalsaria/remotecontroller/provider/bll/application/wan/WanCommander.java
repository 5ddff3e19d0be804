/*
 * Keeps a single WanClient link that follows network state: it connects on start and whenever the
 * network comes back, and disconnects when it drops. The URL comes from the default prefs key
 * key_long_connect_url, falling back to the WebSocket host constant. Ids use the stored user id,
 * or the device id when none is stored. Each reconnect detaches the listener from the old client
 * and closes it before opening a new one, and each send rebuilds the ids first.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

import android.content.Context;

import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplicationInfo;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebSocketWanApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;

public class WanCommander extends BaseCommander {

    private Context context;

    private WanClient wanClient;
    private WanNetConnectInfo wanNetConnectInfo;
    private WanClientListener wanClientListener;

    /**
     * The listener given here is passed to every client this commander creates.
     */
    public WanCommander(Context context, WanClientListener wanClientListener) {
        this.context = context;
        this.wanClientListener = wanClientListener;
    }

    @Override
    public void onStart() {
        handleConnection();
    }

    private void handleConnection() {
        long userID = handleUser();
       // An empty stored URL selects the constant WebSocket host instead.
       String url=  ProviderApplication.getInstance().providerApplicationComponent.providerDefaultPrefsHelper().getString("key_long_connect_url","");
        XLogUtil.log_e("handleConnection:"+userID+"---URL:"+url);
        if (TextUtil.isEmpty(url))
            url = WebSocketWanApiConstants.getWSHost();
        // User 7 gives control7 and device7; with no user both ids end in the device id.
        if (userID == -1) {
            buildUserConnectInfo(ProviderApplicationInfo.getInstance().getDeviceId());
        } else {
            buildUserConnectInfo(String.valueOf(userID));
        }
        try {
            // The old client is closed unheard, so its close is not taken for the new link's.
            if (wanClient != null) {
                wanClient.setWanClientListener(null);
            }
            // Closes the previous client before the new one is made; a no-op on first start.
            disConnectWan();
            // An exception from building or opening the client is swallowed; wanClient stays null
            // if construction failed, or holds an unopened client if openConnect failed.
            wanClient = new WanClient(url);
            wanClient.setDebug(ProviderApplication.getInstance().isDebug());
            wanClient.setWanClientListener(wanClientListener);
            wanClient.setWideNetConnectInfo(wanNetConnectInfo);
            wanClient.openConnect();
        } catch (Exception e) {
            //出现异常直接针对 上面的url 访问不通的情况
        }
    }

    /**
     * Returns -1 when no user id is stored.
     */
    private long handleUser() {
        return ProviderApplication.getInstance().providerApplicationComponent.providerGlobalPrefsHelper().getLong("PREFS_GLOBAL_USER_ID", -1L);
    }

    public void disConnectWan() {
        if (wanClient != null) {
            wanClient.disconnect();
            wanClient = null;
        }
    }


    private void buildUserConnectInfo(String userID) {
        wanNetConnectInfo = new WanNetConnectInfo();
        try {
            wanNetConnectInfo.setFromId("control" + userID);
            wanNetConnectInfo.setToId("device" + userID);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendMessage(Object data) {
        // Ids are rebuilt from the currently stored user id on every send, so they follow user
        // switches. With no user the suffix is the device id.
        long userID = handleUser();
        buildUserConnectInfo(userID == -1 ? ProviderApplicationInfo.getInstance().getDeviceId() : String.valueOf(userID));
        // With no client the ids are still rebuilt but the data is dropped.
        if (wanClient != null) {
            wanClient.setWideNetConnectInfo(wanNetConnectInfo);
            wanClient.sendMessageData(data);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onNetWorkChanged(boolean isNetConnection) {
        super.onNetWorkChanged(isNetConnection);
        XLogUtil.log_e("WanCommander--onNetWorkChanged:" + isNetConnection);
        // Reconnects on every connected event, even with a live link, because handleConnection
        // closes and replaces the existing client.
        if (isNetConnection) {
            handleConnection();
        } else {
            disConnectWan();
        }
    }
}
