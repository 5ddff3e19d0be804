/*
 * Shares web pages and images through the WeChat open SDK. shareWeb encodes the thumbnail on an
 * RxJava IO thread, then on the main thread checks that WeChat is installed, builds a webpage
 * message and sends it. Any error in that chain, including one thrown inside the success consumer,
 * ends in a failure toast. sharePicture sends a bitmap directly with no thumbnail, and
 * bmpToByteArray does the size-bounded PNG then JPEG encoding.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class WxShareUtils {

    /**
     * 分享网页
     */
    public static void shareWeb(final Context context, final String appId, final String shareUrl,final String title, final String msg, Bitmap bitmap, final int scene) {
        // RxJava 2 rejects a null item, so a null bitmap throws at this call instead of reaching
        // the error consumer.
        Observable.just(bitmap).map(new Function<Bitmap, byte[]>() {
            @Override
            public byte[] apply(@NonNull Bitmap bitmap) throws Exception {
                // 32 KB is the byte limit passed to bmpToByteArray. Compression stops at its lowest
                // tried quality, so the thumbnail may still exceed it.
                return bmpToByteArray(bitmap, 32 * 1024);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(@NonNull byte[] bytes) throws Exception {
                        // The API object is created only after encoding finishes, on the main
                        // thread. When WeChat is missing, a toast shows and nothing is sent.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                        if (!api.isWXAppInstalled()) {
                            ToastUtil.show(context, "您还没有安装微信");
                            return;
                        }

                        WXWebpageObject webPageObject = new WXWebpageObject();
                        webPageObject.webpageUrl = shareUrl;
                        WXMediaMessage message = new WXMediaMessage(webPageObject);
                        message.title = title;
                        message.description = msg;
                        message.thumbData = bytes;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // A fixed transaction string, unlike sharePicture, which makes a
                        // time-stamped one.
                        req.transaction = "webpage";
                        req.message = message;
                        req.scene = scene;

                        api.sendReq(req);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtil.show(RemoteControllerApplication.getInstance(), "分享失败");
                    }
                });



    }


    /**
     * 分享微信图片
     */
    public static void sharePicture(Context context, String appId, Bitmap bitmap, final int scene) throws Exception {
        IWXAPI weixin = WXAPIFactory.createWXAPI(context, appId);
        if (!weixin.isWXAppInstalled()) {
            ToastUtil.show(context, "您还没有安装微信");
            return;
        }
        // The full bitmap goes into the message without compression, and no thumbnail is set.
        WXImageObject image = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = image;
        message.thumbData = null;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = message;
        req.scene = scene;
        weixin.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current millisecond time to type, for example "img" followed by the
        // milliseconds. A null type gives the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxSize) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        int quality = 100;
        // PNG is tried first and ignores the quality hint. If it already fits within maxSize, the
        // loop is skipped and PNG bytes are returned.
        bmp.compress(Bitmap.CompressFormat.PNG, quality, output);

        // 逐步降低 JPEG 质量，直到不超过 maxSize
        while (output.toByteArray().length > maxSize && quality > 1) {

            output.reset();

            // Each pass compresses before lowering quality, so JPEG is tried at 100, 90, … 20, 10,
            // then 9 down to 2. The loop stops once quality reaches 1.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);

            if (quality > 10) {
                quality -= 10;

            } else {
                quality--;
            }
        }
        return output.toByteArray();
    }
}
