package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * The WAN relay the control link uses when no box URL on the LAN is stored.
 */
public final class PlaceholderHosts {

    public static String getEmptyUrl() {
        return AppContext.withHostOverride("ws://ws.example/connect");
    }

    public static String getLongConnectUrl() {
        return getEmptyUrl();
    }
}
