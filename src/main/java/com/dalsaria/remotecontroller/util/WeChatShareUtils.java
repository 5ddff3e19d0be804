/*
 * Shares a bitmap to WeChat through the Tencent OpenSDK. It creates an IWXAPI for the given app
 * id; if WeChat is not installed, it shows a toast and returns. Otherwise it wraps the bitmap in
 * an image message and sends it as a SendMessageToWX request whose scene is the shareTo value,
 * tagged with a transaction string built from a type prefix and the current time in milliseconds.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享帮助类
 */
public class WeChatShareUtils {


    /**
     * "img" gives "img" followed by the current millisecond count; null gives the count alone.
     */
    private static String buildTransactionId(String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis());
    }


    /**
     * 分享图片到微信
     *
     * @param context  上下文
     * @param appid    应用id
     * @param bitmap   需要分享的图片bitmap
     * @param shareTo  分享的方式：是分享到朋友圈，还是微信好友
     * @throws Exception
     */
    public static void shareImageToWeChat(Context context, String appid, Bitmap bitmap, int shareTo) throws Exception {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, "您还没有安装微信");
            return;
        }

        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = wxImageObject;
        // No thumbnail is attached; the image object carries the bitmap itself.
        mediaMessage.thumbData = null;


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = mediaMessage;
        // shareTo is passed through unchanged as the target scene.
        req.scene = shareTo;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }


}
