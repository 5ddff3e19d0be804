package com.dalsaria.remotecontroller.provider.bll.application;

import android.app.Application;

import com.dalsaria.remotecontroller.provider.util.ChannelHelper;

/**
 * The older layer's name for the device and app facts of NetworkInfo2, plus the channel.
 */
public final class ProviderApplicationInfo {

    private static final ProviderApplicationInfo INSTANCE = new ProviderApplicationInfo();

    public static ProviderApplicationInfo getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return NetworkInfo2.getInstance().getDeviceId();
    }

    public String getChannel() {
        return ChannelHelper.getChannel();
    }

    public int getVersionCode() {
        return NetworkInfo2.getInstance().getVersionCode();
    }

    public String getVersionName() {
        return NetworkInfo2.getInstance().getVersionName();
    }

    public String getMac(Application application) {
        return NetworkInfo2.getInstance().getMacAddress(application);
    }
}
