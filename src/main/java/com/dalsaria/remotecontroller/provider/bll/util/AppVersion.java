package com.dalsaria.remotecontroller.provider.bll.util;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

/**
 * The app's version as the Application configured it.
 */
public final class AppVersion {

    public static int getVersionCode() {
        return AppContext.getInstance().getAppInfo().getVersionCode();
    }

    public static String getVersionName() {
        return AppContext.getInstance().getAppInfo().getVersionName();
    }
}
