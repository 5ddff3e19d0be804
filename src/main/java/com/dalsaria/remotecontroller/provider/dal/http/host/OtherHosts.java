/*
 * Exposes one static URL getter that returns a fixed literal whatever the environment check
 * reports.
 */
package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

public final class OtherHosts {

    public static String getUrl() {
        AppContext.isOnlineEnv();
        return "";
    }
}
