package com.dalsaria.remotecontroller.provider.dal.util;

public final class UserInfoUtils {

    /**
     * Called after the child info is written, to drop a copy held in memory. This app reads the
     * child info from its table each time and holds no copy, so there is nothing to drop.
     */
    public static void resetChildInfo() {
    }
}
