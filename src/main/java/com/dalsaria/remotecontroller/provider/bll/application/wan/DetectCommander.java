/*
 * Opens a WanClient link to the WebSocket host when started, identified from the stored user id,
 * and relays messages over it until disConnectWan. Nothing opens when no user id is stored.
 * setWanClientListener must be called before onStart, since the listener is handed to the client
 * only when the link is opened.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebSocketWanApiConstants;

public class DetectCommander extends BaseCommander {

    private WanClient wanClient;
    private WanNetConnectInfo wanNetConnectInfo;
    private WanClientListener wanClientListener;

    public DetectCommander() {

    }

    public void setWanClientListener(WanClientListener wanClientListener) {
        this.wanClientListener = wanClientListener;
    }

    @Override
    public void onStart() {
        /* ws建立连接 */
        handleConnection();
    }

    private void handleConnection() {
        // -1 is the default when no user is stored; no link is opened then, so sendMessage does
        // nothing.
        long userID = ProviderApplication.getInstance().providerApplicationComponent.providerGlobalPrefsHelper().getLong("PREFS_GLOBAL_USER_ID", -1L);
        if (userID == -1)
            return;
        String host = WebSocketWanApiConstants.getWSHost();
        buildUserConnectInfo(String.valueOf(userID));
        wanClient = new WanClient(host);
        wanClient.setDebug(ProviderApplication.getInstance().isDebug());
        wanClient.setWanClientListener(wanClientListener);
        wanClient.setWideNetConnectInfo(wanNetConnectInfo);
        wanClient.openConnect();
    }

    public void disConnectWan() {
        if (wanClient != null) {
            wanClient.disconnect();
            // Cleared so sendMessage stops and the next onStart builds a new client.
            wanClient = null;
        }
    }


    /**
     * Pairs this controller with the device of the same user: user 7 gives from control7 to
     * device7.
     */
    private void buildUserConnectInfo(String userID) {
        wanNetConnectInfo = new WanNetConnectInfo();
        try {
            wanNetConnectInfo.setFromId("control" + userID);
            wanNetConnectInfo.setToId("device" + userID);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dropped without notice when no link is open.
     */
    public void sendMessage(Object data) {
        if (wanClient != null)
            wanClient.sendMessageData(data);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onNetWorkChanged(boolean isNetConnection) {
        super.onNetWorkChanged(isNetConnection);
    }
}
