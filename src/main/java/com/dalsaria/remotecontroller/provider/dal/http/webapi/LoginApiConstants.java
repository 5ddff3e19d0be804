package com.dalsaria.remotecontroller.provider.dal.http.webapi;

import com.dalsaria.remotecontroller.provider.dal.http.host.LoginHosts;

/**
 * Older layer's name for the https login host (/v1 profile endpoints).
 */
public final class LoginApiConstants {

    public static String getHost() {
        return LoginHosts.getHost();
    }

    public static String formatHttpsWebApi(String path) {
        return LoginHosts.withBaseUrl(path);
    }
}
