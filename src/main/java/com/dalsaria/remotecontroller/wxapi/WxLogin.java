package com.dalsaria.remotecontroller.wxapi;

import android.content.Context;

import com.dalsaria.remotecontroller.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Asks the WeChat app to authorize this app. The answer comes back to the app's WeChat entry
 * activity, which posts the user info as WxUserInfoEvent.
 */
public class WxLogin {

    private final IWXAPI api;

    public WxLogin(Context context) {
        api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
    }

    public void registerApp() {
        api.registerApp(Constants.APP_ID);
    }

    public void unRegisterApp() {
        api.unregisterApp();
    }

    public void weChartLogin() {
        registerApp();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
