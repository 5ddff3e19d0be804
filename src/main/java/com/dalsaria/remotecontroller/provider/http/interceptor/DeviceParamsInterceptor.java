/*
 * Adds device and app identification to every request as parameters rather than headers, whatever
 * the long connection's state. The model is read from the top level of the cached device JSON, or
 * set to 'unknown' when parsing yields null. The ROM version comes from the nested device info and
 * defaults to 0, as does the launcher code when there is no parsed data. The app version name and
 * code come from NetworkInfo2.
 */
package com.dalsaria.remotecontroller.provider.http.interceptor;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.util.ChannelHelper;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

public class DeviceParamsInterceptor implements IRequestInterceptor {
    @Override
    public void onRequestIntercept(HttpRequest httpRequest) throws Throwable {
        AppContext appContext = AppContext.getInstance();
        String deviceModel;
        String deviceJson = appContext.cache.getPreferences().getString("&user_device", "");
        int romVersion = 0;
        NetworkInfo2 networkInfo = NetworkInfo2.getInstance();
    
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(deviceJson, LongMessageData.class);
        if (longMessageData == null) {
            deviceModel = "unknown";
        } else {
            // Unlike the header interceptors, which read the model from the nested device info,
            // this uses LongMessageData's own getDeviceModel.
            deviceModel = longMessageData.getDeviceModel();
        }
        if (longMessageData != null && longMessageData.getDeviceInfo() != null) {
            romVersion = longMessageData.getDeviceInfo().getRomCode();
        }
    
        int versionCode = networkInfo.getVersionCode();
        String versionName = networkInfo.getVersionName();
        httpRequest
            .addParameter("deviceModel", deviceModel)
            .addParameter("channel", ChannelHelper.getChannel())
            .addParameter("appversion", versionName)
            .addParameter("launcherCode", longMessageData != null ? longMessageData.getLauncherCode() : 0)
            .addParameter("romVersion", romVersion)
            .addParameter("appversioncode", versionCode)
        ;
    }
}
