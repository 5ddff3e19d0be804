/*
 * Supplies the login service host and base URL, both passed through AppContext.withHostOverride,
 * and prefixes relative paths with that base.
 */
package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

public final class LoginHosts {

    public static String getHost() {
        AppContext.isOnlineEnv();
        return AppContext.withHostOverride("gamma.service.example");
    }

    public static String getBaseUrl() {
        AppContext.isOnlineEnv();
        return AppContext.withHostOverride("https://gamma.service.example");
    }

    public static String withBaseUrl(String url) {
        String baseUrl = getBaseUrl();
        if (!url.contains(baseUrl)) {
            return baseUrl + url;
        }
        return url;
    }

}
