package com.dalsaria.remotecontroller.provider.bll.application.wan;

/**
 * Lifecycle of a connection commander: it is started, told of network changes, then destroyed.
 */
public interface ICommander {

    /**
     * Start.
     */
    void onStart();

    /**
     * On net work changed.
     *
     * @param isNetConnection
     *         the net connection
     */
    void onNetWorkChanged(boolean isNetConnection);

    /**
     * Destroy.
     */
    void destroy();

}
