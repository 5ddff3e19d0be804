/*
 * Adds common headers to every request: gzip encoding, a closed connection, a JSON content type, a
 * 10-second timeout and the channel. While the long connection is up, it also copies the connected
 * device's model and launcher code from the cached device JSON. Requests to any of four host
 * groups also get this device's Build model and brand and the app version. MAC address and device
 * id are added only once the protocol flag is stored as true.
 */
package com.dalsaria.remotecontroller.provider.http.interceptor;

import android.os.Build;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.util.AppVersion;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.SecondaryHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.DbkanHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.LoginHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.ChannelHelper;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

public class DeviceModelInterceptor implements IRequestInterceptor {
    @Override
    public void onRequestIntercept(HttpRequest httpRequest) throws Throwable {
        AppContext appContext = AppContext.getInstance();
        NetworkInfo2 networkInfo = NetworkInfo2.getInstance();
        httpRequest.addHeader("Accept-Encoding", "gzip");
        httpRequest.addHeader("Connection", "close");
        //实际请求类型
        httpRequest.addHeader("Content-Type", "application/json;charset=utf-8");
        //超时时间
        httpRequest.setTimeoutSeconds(10L);
        String url = httpRequest.getUrl();
        //设置channel
        httpRequest.addHeader("channel", ChannelHelper.getChannel());
        //长连接是否连接智能
        if (WanConnectionManager.getInstance().isConnected()) {
            // Cached device JSON may be missing or lack device info while connected; such fields
            // are then not sent.
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(appContext.cache.getPreferences().getString("&user_device", ""), LongMessageData.class);
            if (longMessageData != null && longMessageData.getDeviceInfo() != null) {
                httpRequest.addHeader("deviceModel", longMessageData.getDeviceInfo().getDeviceModel());
            }
            // A launcher code of 0 is treated as absent and is not sent.
            if (longMessageData != null && longMessageData.getLauncherCode() != 0) {
                httpRequest.addHeader("launcherCode", longMessageData.getLauncherCode());
            }
        }
        // Matching uses substring containment, so a host string that appears anywhere in the URL,
        // including its path or query, selects these headers.
        if (url != null && (url.contains(DbkanHosts.getHost()) || url.contains(LoginHosts.getHost()) || url.contains(MeetHosts.getBaseUrl()) || url.contains(SecondaryHosts.getAppHost()))) {
            // Model and brand fall back to an empty string when NullSafeUtils.isEmpty reports them
            // empty.
            httpRequest.addHeader("models", NullSafeUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL);
            //同意协议后才向服务端提交mac地址和设备id
            if (appContext.cache.getPreferences().getBoolean("key_agree_protocol", false)) {
                httpRequest.addHeader("mac", networkInfo.getMacAddress(appContext.getContext()));
                httpRequest.addHeader("deviceid", networkInfo.getDeviceId());
            }
            httpRequest.addHeader("vcode", Integer.valueOf(AppVersion.getVersionCode()));
            httpRequest.addHeader("vname", AppVersion.getVersionName());
            httpRequest.addHeader("brand", NullSafeUtils.isEmpty(Build.BRAND) ? "" : Build.BRAND);
        }
    }
}
