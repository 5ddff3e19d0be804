package com.dalsaria.remotecontroller.provider.http.interceptor;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.util.ChannelHelper;
import com.allalor.dal.request.http.callback.b_2;
import com.allalor.dal.request.http.request.a_2;

public class DeviceParamsInterceptor implements b_2 {
    @Override
    public void a(a_2 httpRequest) throws Throwable {
        AppContext appContext = AppContext.getInstance();
        String deviceModel;
        // When no device is cached, Gson yields null and the defaults below apply.
        String deviceJson = appContext.cache.getPreferences().getString("&user_device", "");
        int romVersion = 0;
        NetworkInfo2 networkInfo = NetworkInfo2.getInstance();
    
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(deviceJson, LongMessageData.class);
        if (longMessageData == null) {
            deviceModel = "unknown";
        } else {
            deviceModel = longMessageData.getDeviceModel();
        }
        // romVersion stays 0 unless the cached device has device info.
        if (longMessageData != null && longMessageData.getDeviceInfo() != null) {
            romVersion = longMessageData.getDeviceInfo().getRomCode();
        }
    
        int versionCode = networkInfo.getVersionCode();
        String versionName = networkInfo.getVersionName();
        // launcherCode and romVersion fall back to 0 when no device is cached.
        httpRequest
            .b("deviceModel", deviceModel)
            .b("channel", ChannelHelper.getChannel())
            .b("appversion", versionName)
            .b("launcherCode", longMessageData != null ? longMessageData.getLauncherCode() : 0)
            .b("romVersion", romVersion)
            .b("appversioncode", versionCode)
        ;
    }
}
