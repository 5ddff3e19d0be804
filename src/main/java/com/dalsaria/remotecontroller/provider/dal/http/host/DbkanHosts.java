package com.dalsaria.remotecontroller.provider.dal.http.host;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * Host whose requests get the device headers of DeviceModelInterceptor.
 */
public final class DbkanHosts {

    public static String getHost() {
        return AppContext.withHostOverride(AppContext.isOnlineEnv() ? "dbkan.service.example" : "testdbkan.service.example");
    }
}
