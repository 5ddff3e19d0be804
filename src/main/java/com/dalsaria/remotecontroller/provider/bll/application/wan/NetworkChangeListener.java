/*
 * Callback told whether the network is connected after a change.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

public interface NetworkChangeListener {

    void onNetworkChanged(boolean networkConnected);

}
