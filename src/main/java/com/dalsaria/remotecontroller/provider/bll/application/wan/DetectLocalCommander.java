/*
 * Same link handling as the stored-user commander, but the caller supplies the host and the ids
 * use the fixed value -1. onStart does nothing; handleConnection(host) opens the link, and the
 * listener must be set before that call to reach the client.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;

public class DetectLocalCommander extends BaseCommander {

    private WanClient wanClient;
    private WanNetConnectInfo wanNetConnectInfo;
    private WanClientListener wanClientListener;

    public void setWanClientListener(WanClientListener wanClientListener) {
        this.wanClientListener = wanClientListener;
    }

    @Override
    public void onStart() {

    }

    public void handleConnection(String host) {

        // Ids are always control-1 and device-1, independent of any stored user.
        buildUserConnectInfo(String.valueOf(-1));
        wanClient = new WanClient(host);
        wanClient.setDebug(ProviderApplication.getInstance().isDebug());
        wanClient.setWanClientListener(wanClientListener);
        wanClient.setWideNetConnectInfo(wanNetConnectInfo);
        wanClient.openConnect();
    }

    public void disConnectWan() {
        if (wanClient != null) {
            wanClient.disconnect();
            // Nulling makes sendMessage a no-op until the next handleConnection.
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
