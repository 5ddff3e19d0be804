/*
 * Gives commanders an empty network-change handler, which subclasses may override.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

public abstract class WanCommanderBase implements NetworkChangeListener {

    @Override
    public void onNetworkChanged(boolean networkConnected) {
    }
}
