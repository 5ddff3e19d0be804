/*
 * Turns a network type into a display label, using the Wi-Fi network name when one can be found
 * and fixed Chinese labels otherwise. For Wi-Fi, networkTypeToString takes an SSID from either
 * getWifiSsid or NetworkUtils.getSSID, depending on API level and permission state. If that fails
 * it falls back to getActiveNetworkName, and finally to the unknown-network label.
 */
package com.dalsaria.remotecontroller.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.NetworkUtils

fun NetworkUtils.NetworkType.networkTypeToString(context: Context) = when (this) {
    NetworkUtils.NetworkType.NETWORK_NO -> "无网络"
    NetworkUtils.NetworkType.NETWORK_WIFI -> {
        // On API 28 or later with either the location or the Wi-Fi-state permission denied, the
        // SSID comes from getWifiSsid; every other case uses NetworkUtils.getSSID.
        val ssid: String? = if (Build.VERSION.SDK_INT >= 28 &&
                (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
                        || ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED)) {
            context.getWifiSsid()
        } else {
            NetworkUtils.getSSID()
        }
        // An empty result or the "<unknown ssid>" placeholder switches to the active network's
        // extra info, with one quote stripped from each end.
        val ss = if (TextUtils.isEmpty(ssid) || ssid == "<unknown ssid>") {
            context.getActiveNetworkName().removePrefix("\"").removeSuffix("\"")
        } else {
            ssid
        }
        // The fallback can itself be empty or the placeholder, so the check repeats before the !!
        // and otherwise yields the unknown-network label.
        if (!TextUtils.isEmpty(ss) && ss != "<unknown ssid>") {
            ss!!
        } else {
            "未知网络"
        }
    }
    // All cellular generations share one label.
    NetworkUtils.NetworkType.NETWORK_2G -> "移动网络"
    NetworkUtils.NetworkType.NETWORK_3G -> "移动网络"
    NetworkUtils.NetworkType.NETWORK_4G -> "移动网络"
    NetworkUtils.NetworkType.NETWORK_5G -> "移动网络"
    NetworkUtils.NetworkType.NETWORK_ETHERNET -> "有线网络"
    NetworkUtils.NetworkType.NETWORK_UNKNOWN -> "未知网络"
}

fun Context.getActiveNetworkName(): String {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or empty extra info, gives an empty string.
    val info = connectivityManager.activeNetworkInfo ?: return ""
    return if (TextUtils.isEmpty(info.extraInfo)) "" else info.extraInfo

}

/**
 * Reads the SSID of the connected network from the configured networks, without surrounding quotes.
 */
fun Context.getWifiSsid(): String? {
    var wifiSsid: String? = ""
    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    if (wifiManager != null) {
        val wifiInfo = wifiManager.connectionInfo
        val connectedNetId = wifiInfo.networkId
        // A null configured-network list returns the unknown-network label directly.
        val configuredNetworks = wifiManager.configuredNetworks ?: return "未知网络"
        // The last config whose networkId matches the connected one wins; with no match wifiSsid
        // stays empty.
        for (config in configuredNetworks) {
            if (config.networkId == connectedNetId) {
                wifiSsid = config.SSID
            }
        }
    }

    // At most one quote is removed from each end, so "\"Home\"" becomes Home.
    if (wifiSsid != null && wifiSsid.startsWith("\"")) {
        wifiSsid = wifiSsid.substring(1)
    }

    if (wifiSsid != null && wifiSsid.endsWith("\"")) {
        wifiSsid = wifiSsid.substring(0, wifiSsid.length - 1)
    }

    return wifiSsid ?: "未知网络"
}
