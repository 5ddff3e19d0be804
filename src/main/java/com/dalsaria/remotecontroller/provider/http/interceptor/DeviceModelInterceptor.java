package com.dalsaria.remotecontroller.provider.http.interceptor;

import android.os.Build;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.util.AppVersion;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.BlankHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.DbkanHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.LoginHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.ChannelHelper;
import com.allalor.dal.request.http.callback.b_2;
import com.allalor.dal.request.http.request.a_2;

/**
 * Adds the same headers and connected-device fields as HeaderInterceptor, plus device fields for
 * the Dbkan, Login, Meet and Blank hosts.
 */
public class DeviceModelInterceptor implements b_2 {
    @Override
    public void a(a_2 httpRequest) throws Throwable {
        AppContext appContext = AppContext.getInstance();
        NetworkInfo2 networkInfo = NetworkInfo2.getInstance();
        httpRequest.a("Accept-Encoding", "gzip");
        httpRequest.a("Connection", "close");
        //实际请求类型
        httpRequest.a("Content-Type", "application/json;charset=utf-8");
        //超时时间
        httpRequest.b(10L);
        String url = httpRequest.a();
        //设置channel
        httpRequest.a("channel", ChannelHelper.getChannel());
        //长连接是否连接智能
        if (WanConnectionManager.getInstance().isConnected()) {
            // Requires cached device JSON with device info while connected; without it this line
            // throws.
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(appContext.cache.getPreferences().getString("&user_device", ""), LongMessageData.class);
            httpRequest.a("deviceModel", longMessageData.getDeviceInfo().getDeviceModel());
            // A launcherCode of 0 is treated as absent and not sent.
            if (longMessageData.getLauncherCode() != 0) {
                httpRequest.a("launcherCode", longMessageData.getLauncherCode());
            }
        }
        // A substring match on any of four hosts; Meet is matched by its base URL and Blank by its
        // app host.
        if (url != null && (url.contains(DbkanHosts.getHost()) || url.contains(LoginHosts.getHost()) || url.contains(MeetHosts.getBaseUrl()) || url.contains(BlankHosts.getAppHost()))) {
            // A null or empty Build value is sent as "", so the field is always present.
            httpRequest.a("models", NullSafeUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL);
            //同意协议后才向服务端提交mac地址和设备id
            if (appContext.cache.getPreferences().getBoolean("key_agree_protocol", false)) {
                httpRequest.a("mac", networkInfo.getMacAddress2(appContext.getContext()));
                httpRequest.a("deviceid", networkInfo.getDeviceId());
            }
            httpRequest.a("vcode", Integer.valueOf(AppVersion.getVersionCode()));
            httpRequest.a("vname", AppVersion.getVersionName());
            httpRequest.a("brand", NullSafeUtils.isEmpty(Build.BRAND) ? "" : Build.BRAND);
        }
    }
}
