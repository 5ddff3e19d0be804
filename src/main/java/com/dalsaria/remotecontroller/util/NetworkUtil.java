package com.dalsaria.remotecontroller.util;

import android.content.Context;

/**
 * The older screens' names for NetworkUtil2.
 */
public class NetworkUtil {

    public static String getNetWorkType(Context context) {
        return NetworkUtil2.getNetworkLabel(context);
    }

    public static boolean isWifi(Context context) {
        return NetworkUtil2.isWifiConnected(context);
    }

    public static boolean isEth(Context context) {
        return NetworkUtil2.isEthernetConnected(context);
    }

    public static boolean isWifiApOpen(Context context) {
        return NetworkUtil2.isApEnabled(context);
    }
}
