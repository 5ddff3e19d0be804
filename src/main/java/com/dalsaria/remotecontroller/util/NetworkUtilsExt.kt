/*
 * Turns a connection type into a label for display. Wi-Fi gets the current SSID through a chain of
 * fallbacks: saved configurations on Android P and later when a permission is denied, otherwise
 * NetworkUtils.getSSID, then the active network's extra info, then the unknown-network label.
 * Every other type maps to a fixed label.
 */
package com.dalsaria.remotecontroller.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.NetworkUtils

fun NetworkUtils.NetworkType.networkTypeToString(context: Context): String {
    return when (this) {
        NetworkUtils.NetworkType.NETWORK_WIFI -> {
            var lastWifiName = ""
            // On P and later, if fine location or Wi-Fi state access is denied, the SSID is
            // matched from saved configurations instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_DENIED
                    || ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_WIFI_STATE
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    lastWifiName = getNetConfListForSSID(context)
                } else {
                    lastWifiName = NetworkUtils.getSSID()
                }
            } else {
                lastWifiName = NetworkUtils.getSSID()
            }
            // "<unknown ssid>" is what WifiManager reports when the SSID can't be read, so it is
            // handled like an empty result.
            if (TextUtils.isEmpty(lastWifiName) || lastWifiName == "<unknown ssid>") {
                // extraInfo holds the SSID in quotes, so "\"Home\"" becomes Home.
                lastWifiName = getSSID(context).removePrefix("\"").removeSuffix("\"")
            }
            if (TextUtils.isEmpty(lastWifiName) || lastWifiName == "<unknown ssid>") {
                lastWifiName = "未知网络"
            }
            lastWifiName
        }
        NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
            "有线网络"
        }
        NetworkUtils.NetworkType.NETWORK_NO -> {
            "无网络"
        }
        // All cellular generations share one label.
        NetworkUtils.NetworkType.NETWORK_2G,
        NetworkUtils.NetworkType.NETWORK_3G,
        NetworkUtils.NetworkType.NETWORK_4G,
        NetworkUtils.NetworkType.NETWORK_5G -> {
            "移动网络"
        }
        NetworkUtils.NetworkType.NETWORK_UNKNOWN -> "未知网络"
    }
}

// Reads the SSID from the extra info of the active network
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
fun getSSID(context: Context): String {
    val connManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the result is "", which the caller treats as missing.
    val networkInfo = connManager.activeNetworkInfo ?: return ""
    return if (TextUtils.isEmpty(networkInfo.extraInfo)) "" else networkInfo.extraInfo
}


/**
 * Finds the connected SSID by matching connectionInfo's networkId against the saved
 * configurations. A null configuration list returns the unknown label at once.
 */
fun getNetConfListForSSID(context: Context): String {
    //获取wifi服务
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    var ssid: String? = ""
    if (wifiManager != null) {
        val wifiInfo = wifiManager.connectionInfo
        val wifiId = wifiInfo.networkId
        val wifiConfiguration = wifiManager.configuredNetworks
        if (wifiConfiguration == null) {
            return "未知网络"
        }
        // Every entry is checked, so the last match wins; no match leaves "", and a null SSID
        // field ends as the unknown label.
        for (wifiConfig in wifiConfiguration) {
            if (wifiConfig.networkId == wifiId) {
                ssid = wifiConfig.SSID
            }
        }
    }
    // Strip the surrounding quotes of the configured SSID
    if (ssid != null && ssid.startsWith("\"")) {
        ssid = ssid.substring(1)
    }
    // Each quote is removed on its own, so a name with only a leading quote still loses it.
    if (ssid != null && ssid.endsWith("\"")) {
        ssid = ssid.substring(0, ssid.length - 1)
    }
    return ssid ?: "未知网络"
}
