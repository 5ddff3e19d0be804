/*
 * Sets the same common headers and long-connection device headers as DeviceModelInterceptor.
 * Requests whose URL contains TyHosts' host also get device type Android, the app version name and
 * code, app type 2, the package name and the stored token. On those requests the token is also
 * added as a parameter when it is non-empty, except for three index endpoints.
 */
package com.dalsaria.remotecontroller.provider.http.interceptor;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.NetworkInfo2;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.ChannelHelper;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

public class HeaderInterceptor implements IRequestInterceptor {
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
            // A launcher code of 0 counts as absent and is not sent.
            if (longMessageData != null && longMessageData.getLauncherCode() != 0) {
                httpRequest.addHeader("launcherCode", longMessageData.getLauncherCode());
            }
        }
        if (url != null && url.contains(TyHosts.getHost())) {
            //设置公参
            httpRequest.addHeader("devicetype", "Android");
            httpRequest.addHeader("appversion", networkInfo.getVersionName());
            httpRequest.addHeader("appversioncode", networkInfo.getVersionCode());
            httpRequest.addHeader("apptype", "2");
            httpRequest.addHeader("packagename", appContext.getContext().getPackageName());
            // The header is sent even when no token is stored; in that case its value is the
            // empty-string default.
            httpRequest.addHeader("token", AppContext.getInstance().cache.getPreferences().getString("token", ""));
        }
        
        if (url != null && url.contains(TyHosts.getHost())) {
            String token = AppContext.getInstance().cache.getPreferences().getString("token", "");
            if (!NullSafeUtils.isEmpty(token)) {
                // These are substring checks. A URL containing /ykqapi/index/nav,
                // /ykqapi/index/getDataByNav or /ykqapi/index/agreementInfo gets the token only as
                // a header, not as a parameter.
                if (!url.contains("/ykqapi/index/nav") && !url.contains("/ykqapi/index/getDataByNav")) {
                    if (!url.contains("/ykqapi/index/agreementInfo")) {
                        httpRequest.addParameter("token", AppContext.getInstance().cache.getPreferences().getString("token", ""));
                    }
                }
            }
        }
    }
}
