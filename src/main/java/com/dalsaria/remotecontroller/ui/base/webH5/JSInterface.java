/*
 * Receives calls from the H5 page's JavaScript: MyWebView registers an instance under the name
 * "Android", and page script calls the annotated methods, mostly with JSON strings. Most methods
 * parse that JSON with Gson or org.json and post the resulting event on the shared EventBusHelper,
 * so subscribers do the real work. Others act directly: they finish the attached activity, open
 * the device list screen, send through WanConnectionManager or LongMessageSender, or call back
 * into the owning view through OnJSInterfaceListener. The activity arrives after construction
 * through setActivity, so page closing does nothing until it has been set.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dalsaria.remotecontroller.event.ControllerConnectStatusEvent;
import com.dalsaria.remotecontroller.event.ControllerEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.event.OpenOutSideEvent;
import com.dalsaria.remotecontroller.event.OrderPrePayEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.wxapi.WxLogin;
import com.google.gson.Gson;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSInterface 与H5页面的js通信
 */
public class JSInterface {
    private static final String TAG = JSInterface.class.getSimpleName();
    /**
     * The owning view's callbacks; every use checks it for null first.
     */
    private final OnJSInterfaceListener onJSInterfaceListener;
    private Activity activity;
    /**
     * Used to start the device list screen, and may not be an Activity, which is why
     * toDeviceConnectList checks its type.
     */
    private Context context;
    private WxLogin wxLogin;

    public JSInterface(Context context, OnJSInterfaceListener onJSInterfaceListener) {
        this.context = context;
        this.onJSInterfaceListener = onJSInterfaceListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * js-跳入登录
     */
    @JavascriptInterface
    public void toLogin(String action) {
        // getValueFromJson returns "" for bad JSON or a missing key, so only a payload whose
        // is_tip reads "1" posts the login event; {"is_tip":"0"} or "{}" does nothing.
        if ("1".equals(getValueFromJson(action, "is_tip"))) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
        }
    }

    /**
     * @deprecated js 进行保存json的操作
     */
    @JavascriptInterface
    @Deprecated
    public void saveWebJsonData(String jsonStr) {
        DebugLog.log(TAG + ";saveWebJsonData");
        // The raw string is stored under key_get_token_json, and MyWebView.setWebViewSession later
        // reads it from there and passes it back to the page.
        SpUtils.putDefaultString("key_get_token_json", jsonStr);
    }

    @JavascriptInterface
    @Deprecated
    public void fetchWebJsonData() {
        // Asks the owner to push the saved JSON back into the page; without a listener the call
        // does nothing.
        if (onJSInterfaceListener != null) {
            onJSInterfaceListener.setWebViewSession();
        }
    }

    /**
     * @deprecated 取得token
     */
    @JavascriptInterface
    @Deprecated
    public void saveToken(String token) {
        DebugLog.log("jsInterface--saveToken");
    }

    @JavascriptInterface
    @Deprecated
    public void appLogin(String action) {
        // Posts the same login event as toLogin, but only when type is "wechat".
        if ("wechat".equals(getValueFromJson(action, "type"))) {
            EventBusHelper  .getInstance().post(new LoginShowEvent());
        }
    }

    @JavascriptInterface
    public void sendAppWebsocket(String message) {

        DebugLog.log("jsInterface--sendAppWebsocket:token:" + message);

        // A null message returns early, and any parse or send failure below is caught and printed,
        // so the JavaScript call never gets an exception.
        if (message == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            WanConnectionManager.getInstance().sendMessage(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启新H5 / Native
     */
    @JavascriptInterface
    public void openNewContainer(String action) {
        DebugLog.log("jsInterface--openNewContainer:" + action);
        // Gson fills NewContainerInfo fields from the JSON keys with the same names before the
        // page-open event is posted.
        NewContainerInfo newContainerInfo = new Gson().fromJson(action, NewContainerInfo.class);
        EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
    }

    /**
     * 开启外部浏览器
     */
    @JavascriptInterface
    public void openOutsideWebsite(String action) {
        // The JSON maps straight onto the event object, which is posted unchanged.
        OpenOutSideEvent fromJson = new Gson().fromJson(action, OpenOutSideEvent.class);
        EventBusHelper.getInstance().post(fromJson);
    }

    /**
     * js-关闭Web页面
     */
    @JavascriptInterface
    public void closeWebPage(String action) {
        // The action argument is ignored, and the page closes only after setActivity has supplied
        // an activity.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void toSaveImage(String json) {
        if (onJSInterfaceListener != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString yields "" for a missing key, so a missing or empty imageUrl returns
                // without calling the listener; malformed JSON is caught below.
                String imageUrl = jsonObject.optString("imageUrl");
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                onJSInterfaceListener.onSaveFile(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the key's value as a string, or "" on any JSONException, which getString also throws
     * when the key is absent.
     */
    private String getValueFromJson(String action, String key) {
        try {
            JSONObject jsonObject = new JSONObject(action);
            String value = jsonObject.getString(key);
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 发起支付
     */
    @JavascriptInterface
    public void setOrderInfo(String s) {
        // Gson failures are caught, so a malformed order payload posts nothing instead of failing
        // the call.
        try {

            OrderPrePayEvent e = new Gson().fromJson(s, OrderPrePayEvent.class);
            EventBusHelper.getInstance().post(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //跳入详情
    @JavascriptInterface
    public void openMovieDetial(int f) {
        // The numeric id from the page is wrapped in the event as is.
        EventBusHelper.getInstance().post(new MovieDetailEvent(f));
    }

    /**
     * 更新界面控制器状态
     */
    @JavascriptInterface
    @Deprecated
    public void updateConnectStatus(String f) {
        ControllerConnectStatusEvent event = new Gson().fromJson(f, ControllerConnectStatusEvent.class);
        EventBusHelper.getInstance().post(event);
    }

    //访问shuju
    @JavascriptInterface
    public void toAndroidDataAnalytics(String key, String value) {

        // Forwards the analytics key and value unchanged to PushSdkManager.
        PushSdkManager.getInstance().onEvent(key, value);
    }

    //跳入连接界面
    @JavascriptInterface
    public void toDeviceConnectList(String service) {
        Intent intent = new Intent(context, DBDeviceListActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android rejects the startActivity call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void installApk(String message) {
        LongMessageSender.sendLongMessage("App", WanMessageProtocol.APP.OPEN_APP, message);
    }

    @JavascriptInterface
    public void openApp(String message) {
        // The page's message goes out unchanged through LongMessageSender on the "App" channel
        // with the OPEN_APP type.
        LongMessageSender.sendLongMessage("App", WanMessageProtocol.APP.OPEN_APP, message);
    }

    /**
     * Called from MyWebView.onResume and onPause, which register and unregister wxLogin as a pair;
     * both do nothing while wxLogin is null.
     */
    void onResume() {
        if (wxLogin == null) {
            return;
        }
        wxLogin.registerApp();
    }

    void onPause() {
        if (wxLogin == null) {
            return;
        }
        wxLogin.unRegisterApp();
    }

    @JavascriptInterface
    public void openRemoteControl(String data) {
        DebugLog.log(TAG + ";openRemoteControl:" + data);
        // Parses with GsonProvider's adapted Gson instead of a plain Gson, so whatever adapters it
        // carries apply to ControllerEvent.
        ControllerEvent controllerEvent = GsonProvider.getAdaptedGson().fromJson(data, ControllerEvent.class);
        EventBusHelper.getInstance().post(controllerEvent);
    }


    @Deprecated
    private void switchAndSaveUser(final String token) {
    }

    @Deprecated
    @JavascriptInterface
    public void toMessageBoard(String message) {
    }

    /**
     * MyWebView implements these callbacks for the bridge.
     */
    public interface OnJSInterfaceListener {
        void setWebViewSession();

        void onSaveFile(String getImageUrl);

        void closePage();
    }

    /**
     * Gson target for openNewContainer: field names must match the JSON keys, and showNavigation
     * and showTitleBar are kept as strings, not booleans.
     */
    public static class NewContainerInfo {
        public boolean showTitleSearch;
        public String url;
        public String title;
        public String showNavigation;
        public String showTitleBar;
    }
}
