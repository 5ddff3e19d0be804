package com.dalsaria.remotecontroller.provider.dal.http.webapi;

import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;

/**
 * Older layer's name for the WAN relay URL.
 */
public final class WebSocketWanApiConstants {

    public static String getWSHost() {
        return PlaceholderHosts.getEmptyUrl();
    }
}
