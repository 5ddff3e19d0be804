package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * Host of the /v100 call endpoints (call state, reports, vendor login).
 */
public final class CallHosts {

    public static String getBlankHost() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "call.service.example" : "testcall.service.example");
    }

    public static String getBaseUrl() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "http://call.service.example" : "http://testcall.service.example");
    }

    public static String withBaseUrl(String url) {
        String baseUrl = getBaseUrl();
        if (!url.contains(baseUrl)) {
            return baseUrl + url;
        }
        return url;
    }
}
