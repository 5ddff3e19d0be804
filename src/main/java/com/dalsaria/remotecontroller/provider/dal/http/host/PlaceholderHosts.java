package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * The WAN relay the control link uses when no box URL on the LAN is stored.
 */
public final class PlaceholderHosts {

    /** host:port of a relay on this machine (the box stand-in sets it); used in place of the written host. */
    public static final String RELAY_PROPERTY = "remotecontroller.relay";

    public static String getEmptyUrl() {
        String relay = System.getProperty(RELAY_PROPERTY);
        if (relay != null && !relay.isEmpty()) {
            return "ws://" + relay + "/connect";
        }
        return AppContext.withHostOverride("ws://ws.example/connect");
    }

    public static String getLongConnectUrl() {
        return getEmptyUrl();
    }
}
