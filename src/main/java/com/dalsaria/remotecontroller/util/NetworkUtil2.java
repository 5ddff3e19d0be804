package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * The phone's network as the home tab and the device list show it: which link is up (Wi-Fi,
 * Ethernet, mobile, own hotspot) and the Wi-Fi's name.
 */
public class NetworkUtil2 {
    public static final String UNKNOWN = "未知网络";

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static boolean isConnected(Context context, int type) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isEthernetConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_ETHERNET);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /** Whether this phone's own Wi-Fi hotspot is on. */
    public static boolean isApEnabled(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = WifiManager.class.getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wm);
        } catch (Exception e) {
            return false;
        }
    }

    /** The connected Wi-Fi's name without quotes, or UNKNOWN. */
    public static String getWifiName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return UNKNOWN;
        }
        return ssid.replace("\"", "");
    }

    /** What the phone is on: the Wi-Fi's name, the wired or mobile network, its hotspot, or UNKNOWN. */
    public static String getNetworkLabel(Context context) {
        if (isWifiConnected(context)) {
            return getWifiName(context);
        }
        if (isEthernetConnected(context)) {
            return "有线网络";
        }
        if (isApEnabled(context)) {
            return "个人热点";
        }
        if (isMobileConnected(context)) {
            return "移动网络";
        }
        return UNKNOWN;
    }
}
