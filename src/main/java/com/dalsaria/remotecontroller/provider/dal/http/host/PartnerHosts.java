/*
 * Picks the partner-service host and base URL from two AppContext flags, without passing them
 * through withHostOverride as the other host classes do.
 */
package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * Host
 *
 *
 */
public final class PartnerHosts {

    public static String getHost() {
        return AppContext.isOnlineEnv() ?
                (AppContext.isPreEnv() ? "http://epsilon.service.example" : "") : "zeta.service.example";
    }

    public static String getBaseUrl() {
        return AppContext.isOnlineEnv() ?
                (AppContext.isPreEnv() ? "http://epsilon.service.example" : "http://eta.service.example") : "http://zeta.service.example";
    }

    public static String withBaseUrl(String url) {
        String baseUrl = getBaseUrl();
        // Same contains-based prefixing as the other host classes; url must not be null.
        if (!url.contains(baseUrl)) {
            return baseUrl + url;
        }
        return url;
    }

    public static String getUtilServletUrl(boolean isPre) {
        // Takes the pre flag as a parameter instead of reading AppContext, so the caller decides
        // which endpoint is used.
        return isPre ? "http://theta.service.example/util-servlet/clientserviceup"
                : "http://iota.service.example/util-servlet/clientserviceup";
    }
}
