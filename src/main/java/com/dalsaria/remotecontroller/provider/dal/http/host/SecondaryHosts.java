/*
 * Each of the three getters picks a literal by AppContext.isOnlineEnv; no host override is applied
 * to any of them.
 */
package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

public final class SecondaryHosts {

    public static String getAppHost() {
        return AppContext.isOnlineEnv() ? "" : "";
    }

    public static String getAppBaseUrl() {
        return AppContext.isOnlineEnv() ? "" : "";
    }

    public static String getAppUrl() {
        return AppContext.isOnlineEnv() ? "" : "";
    }

}
