/*
 * Base for the commanders, giving an empty network-change handler by default.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

public abstract class BaseCommander implements ICommander {

    @Override
    public void onNetWorkChanged(boolean isNetConnection) {

    }

}
