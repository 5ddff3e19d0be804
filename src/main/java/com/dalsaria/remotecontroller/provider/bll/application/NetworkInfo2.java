package com.dalsaria.remotecontroller.provider.bll.application;

import android.content.Context;

import com.dalsaria.remotecontroller.provider.bll.util.AppVersion;
import com.dalsaria.remotecontroller.provider.util.DeviceIdentity;

/**
 * Device and app facts that the request headers and the control link send.
 */
public final class NetworkInfo2 {

    private static final NetworkInfo2 INSTANCE = new NetworkInfo2();

    public static NetworkInfo2 getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return DeviceIdentity.getDeviceId(AppContext.getInstance().getContext());
    }

    public int getVersionCode() {
        return AppVersion.getVersionCode();
    }

    public String getVersionName() {
        return AppVersion.getVersionName();
    }

    public String getMacAddress(Context context) {
        return DeviceIdentity.getWifiMac(context);
    }
}
