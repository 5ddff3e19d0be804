/*
 * Supplies the meeting service base URL, chosen by environment and passed through
 * AppContext.withHostOverride.
 */
package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

public final class MeetHosts {

    public static String getBaseUrl() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "http://delta.service.example" : "");
    }

    public static String getDefaultBaseUrl() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "http://delta.service.example" : "");
    }

    public static String withBaseUrl(String url) {
        // Prefixes from getDefaultBaseUrl rather than getBaseUrl; both build the same string here,
        // so changing one alone makes withBaseUrl and getBaseUrl disagree.
        String baseUrl = getDefaultBaseUrl();
        if (!url.contains(baseUrl)) {
            return baseUrl + url;
        }
        return url;
    }

}
