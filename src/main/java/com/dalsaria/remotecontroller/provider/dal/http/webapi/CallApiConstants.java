package com.dalsaria.remotecontroller.provider.dal.http.webapi;

import com.dalsaria.remotecontroller.provider.dal.http.config.AppKeys;
import com.dalsaria.remotecontroller.provider.dal.http.host.CallHosts;

/**
 * Older layer's name for the /v100 call host.
 */
public final class CallApiConstants {

    public static String getHost() {
        return CallHosts.getBlankHost();
    }

    public static String getAPPKey() {
        return AppKeys.getBlankHost();
    }

    public static String formatHttpWebApi(String path) {
        return CallHosts.withBaseUrl(path);
    }
}
