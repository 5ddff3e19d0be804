package com.dalsaria.remotecontroller.provider.bll.info;

import com.dalsaria.remotecontroller.provider.bll.util.AppVersion;

/**
 * The older layer's name for the app's version.
 */
public final class AppInfoUtil {

    public static int getVersionCode() {
        return AppVersion.getVersionCode();
    }

    public static String getVersionName() {
        return AppVersion.getVersionName();
    }
}
