package com.dalsaria.remotecontroller.provider.dal.http.webapi;

import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;

/**
 * Older layer's name for the /ykq and /ykqapi host.
 */
public final class WebApiConstants {

    public static String getHost() {
        return TyHosts.getHost();
    }

    public static String formatHttpWebApi(String path) {
        return TyHosts.withBaseUrl(path);
    }
}
