/*
 * Builds API host and base-URL strings: each getter picks a literal by AppContext.isOnlineEnv and
 * passes it through AppContext.withHostOverride, so that override applies to every value returned
 * here.
 */
package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

public final class ApiHosts {


    public static String getAltHost() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "" : "");
    }

    public static String getAltBaseUrl() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "" : "");
    }

    public static String getHost() {
        // Host without a scheme, unlike getBaseUrl, so the two are not interchangeable.
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "alpha.service.example" : "beta.service.example");
    }

    public static String getBaseUrl() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "http://alpha.service.example" : "http://beta.service.example");
    }

    public static String withBaseUrl(String url) {
        String baseUrl = getBaseUrl();
        if (!url.contains(baseUrl)) {
            return baseUrl + url;
        }
        return url;
    }

}
