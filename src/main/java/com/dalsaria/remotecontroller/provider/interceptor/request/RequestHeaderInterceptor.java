/*
 * Adds common headers to every outgoing request, and extra app identity headers, version and token
 * parameters to requests aimed at the web API host. Values come from ProviderApplicationInfo
 * (channel, version), the default preferences of ProviderApplication (stored device record and
 * token) and WanConnectionManager (WAN state). Steps run in a fixed order: fixed headers and a 10
 * second timeout, then the channel, then device headers only while the WAN link is up, then
 * host-specific headers and parameters, then the token parameter.
 */
package com.dalsaria.remotecontroller.provider.interceptor.request;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplicationInfo;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Description：请求统一header信息添加
 */
@SuppressWarnings("unused")
public class RequestHeaderInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(HttpRequest xRequest) throws Throwable {
        //获取Application
        ProviderApplication providerApplication = ProviderApplication.getInstance();
        //获取ApplicationInfo
        ProviderApplicationInfo providerApplicationInfo = ProviderApplicationInfo.getInstance();


        //接受数据
        xRequest.addHeader("Accept-Encoding", "gzip");
        //连接使用 close
        xRequest.addHeader("Connection", "close");
        xRequest.addHeader("Content-Type", "application/json;charset=utf-8");
        //设置超时时间
        xRequest.setTimeoutSeconds(10L);
        // The URL is read once and tested below; when it is null, only the common, channel and
        // device headers are added.
        String url = xRequest.getUrl();
        //添加字段channel
        String channel = providerApplicationInfo.getChannel();
        xRequest.addHeader("channel", channel);
        // Device headers depend on a live WAN connection; while it is down, the stored device
        // record is never read.
        if (WanConnectionManager.getInstance().isConnected()){
            // The device record is stored as JSON under the key "&user_device"; when nothing is
            // stored, the default is parsed, and a null result skips the device headers.
            String userDevice = providerApplication.providerApplicationComponent.providerDefaultPrefsHelper().getString("&user_device", "");
            LongMessageData longMessageData = GsonHelper.getGson().fromJson(userDevice, LongMessageData.class);
            if (longMessageData != null) {
                xRequest.addHeader("deviceModel", longMessageData.getDeviceInfo().getDeviceModel());
                // A launcher code of 0 is treated as absent, so the launcherCode header goes out
                // only for non-zero codes.
                if (longMessageData.getLauncherCode()!=0){
                    xRequest.addHeader("launcherCode", longMessageData.getLauncherCode());
                }
            }
        }

        //判断http请求的地址是否包含WebApi的host
        if (url != null && url.contains(WebApiConstants.getHost())) {
            //添加字段设备类型
            xRequest.addHeader("devicetype", "Android");
            //添加字段名称app版本
            xRequest.addHeader("appversion", providerApplicationInfo.getVersionName());
            //添加字段app版本code
            xRequest.addHeader("appversioncode", providerApplicationInfo.getVersionCode());
            //添加字段app类型
            xRequest.addHeader("apptype", "2");
            //添加字段包名
            xRequest.addHeader("packagename", providerApplication.getApplication().getPackageName());
            //添加token参数
            String token = ProviderApplication.getInstance().providerApplicationComponent.providerDefaultPrefsHelper().getString("token", "");
            // The token header is added for every web API URL, even when the stored token is
            // empty.
            xRequest.addHeader("token", token);
            //设置请求参数
            xRequest.addParameter("appversion", providerApplicationInfo.getVersionName());
            //设置请求参数
            xRequest.addParameter("appversioncode", providerApplicationInfo.getVersionCode());
        }

        // The token is also sent as a parameter, but only for web API URLs with a non-empty stored
        // token that are not one of the three index endpoints below. For example, a URL containing
        // /ykqapi/index/nav gets the token header but no token parameter.
        if (url != null && url.contains(WebApiConstants.getHost()) && !TextUtil.isEmpty(ProviderApplication.getInstance().providerApplicationComponent.providerDefaultPrefsHelper().getString("token", ""))) {
            if (!url.contains("/ykqapi/index/nav")
                    && !url.contains("/ykqapi/index/getDataByNav") && !url.contains("/ykqapi/index/agreementInfo")) {
              String token =   ProviderApplication.getInstance().providerApplicationComponent.providerDefaultPrefsHelper().getString("token", "");
                xRequest.addParameter("token",token);
            }
        }

    }
}
