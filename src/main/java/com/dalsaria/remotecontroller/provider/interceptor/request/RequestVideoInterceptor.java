/*
 * Adds the same common headers, 10 second timeout, channel and WAN device headers as the general
 * header interceptor. It then adds device identity headers to requests aimed at the call, login,
 * meeting or WebSocket hosts. Identity values come from Build, AppInfoUtil and
 * ProviderApplicationInfo, with an empty string sent when the model or brand is empty; this
 * interceptor adds no parameters.
 */
package com.dalsaria.remotecontroller.provider.interceptor.request;

import android.os.Build;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplicationInfo;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.info.AppInfoUtil;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.CallApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.LoginApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.MeetingApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebSocketVideoApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Description：通话、登录、会议及WebSocket请求统一header信息添加
 */
@SuppressWarnings("unused")
public class RequestVideoInterceptor implements IRequestInterceptor {

    /**
     * Builds the headers in the same order as the general header interceptor: fixed headers and
     * timeout, then channel, then WAN device data, then host-specific identity headers.
     */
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
        // Host matching below is a plain substring test, so any URL containing one of the four
        // host strings gets the identity headers; a null URL gets none.
        String url = xRequest.getUrl();
        //添加字段channel
        String channel = providerApplicationInfo.getChannel();
        xRequest.addHeader("channel", channel);
        // Device headers are sent only while the WAN link is up; otherwise the preferences are not
        // read.
        if (WanConnectionManager.getInstance().isConnected()){
            String userDevice = providerApplication.providerApplicationComponent.providerDefaultPrefsHelper().getString("&user_device", "");
            // The stored JSON is parsed into LongMessageData; a null result, as when nothing was
            // stored, skips both device headers.
            LongMessageData longMessageData = GsonHelper.getGson().fromJson(userDevice, LongMessageData.class);
            if (longMessageData != null) {
                xRequest.addHeader("deviceModel", longMessageData.getDeviceInfo().getDeviceModel());
                // A launcher code of 0 counts as absent and is not sent.
                if (longMessageData.getLauncherCode()!=0){
                    xRequest.addHeader("launcherCode", longMessageData.getLauncherCode());
                }
            }
        }

        //判断http请求的地址是否包含通话、登录、会议或WebSocket的host
        if (url != null && (url.contains(CallApiConstants.getHost())
                || url.contains(LoginApiConstants.getHost())
                || url.contains(MeetingApiConstants.getHost())
                || url.contains(WebSocketVideoApiConstants.getHost()))) {
            //添加字段设备型号
            xRequest.addHeader("models", !TextUtil.isEmpty(Build.MODEL) ? Build.MODEL : "");
            //添加字段mac
            xRequest.addHeader("mac", providerApplicationInfo.getMac(providerApplication.getApplication()));
            //添加字段app版本code
            xRequest.addHeader("vcode", AppInfoUtil.getVersionCode());
            //添加字段app版本名称
            xRequest.addHeader("vname", AppInfoUtil.getVersionName());
            //添加字段brand
            xRequest.addHeader("brand", !TextUtil.isEmpty(Build.BRAND) ? Build.BRAND : "");
            //添加字段deviceid
            xRequest.addHeader("deviceid", providerApplicationInfo.getDeviceId());
        }

    }
}
