package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * Host of the /ykq and /ykqapi content, user-centre and pay endpoints, and of the H5 pages.
 */
public final class TyHosts {

    public static String getHost() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "ty.service.example" : "testty.service.example");
    }

    public static String getBaseUrl() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "http://ty.service.example" : "http://testty.service.example");
    }

    public static String withBaseUrl(String url) {
        String baseUrl = getBaseUrl();
        if (!url.contains(baseUrl)) {
            return baseUrl + url;
        }
        return url;
    }
}
