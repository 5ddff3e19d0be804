/*
 * A com.tencent.smtt WebView set up for the app's H5 pages that also passes remote-connection
 * messages into the page. The constructor applies the settings (JavaScript on, caching off,
 * third-party cookies allowed) and registers a JSInterface as "Android". It then installs clients
 * that report progress, title and load errors to OnMyWebViewListener. Every loadUrl, javascript:
 * calls included, goes through the override that adds device and app headers plus the current
 * token. While attached to a window it listens on WanConnectionManager, and it turns incoming
 * messages and peer disconnects into JavaScript calls posted to the UI thread.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageListener;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.ImageSaveUtil;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.wxapi.NetworkUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.nio.ByteBuffer;
import java.util.Map;

public class MyWebView extends WebView implements WanMessageListener, JSInterface.OnJSInterfaceListener {
    private static final String TAG = MyWebView.class.getSimpleName();

    private static final String APP_CACHE_DIRNAME = "cache";
    /**
     * Null until setListener; every client callback checks it before use.
     */
    private OnMyWebViewListener listener;

    /**
     * Handed to JSInterface for closeWebPage and used as the context for saving images; null until
     * setActivityToFinish.
     */
    private Activity activityToFinish;

    private JSInterface jsInterface;
    /**
     * Built once on first use; only the token entry changes between loads.
     */
    private Map<String, String> headMap;

    public MyWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        setVerticalScrollBarEnabled(false);
        // Both run inside the constructor, before any caller can set the listener or the activity,
        // and the bridge is registered before the clients are installed.
        initWebViewSetting();
        init();
    }

    public static Context getFixedContext(Context context) {
        // Wraps the context through createConfigurationContext with a default-constructed
        // Configuration, and the superclass receives that wrapper.
        return context.createConfigurationContext(new Configuration());
    }

    public void setListener(OnMyWebViewListener listener) {
        this.listener = listener;
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            //所有页面连接回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each navigated URL in this same view through the overridden loadUrl, so
                // the public headers go with it; returning true marks the navigation as handled.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (listener != null) {
                    listener.onReceiveError();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                if (listener != null) {
                    // The listener gets the progress value before the superclass handles it.
                    listener.onProgressChanged(progress);
                }
                super.onProgressChanged(webView, progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (listener != null) {
                    listener.onReceiveTitle(title);
                }
            }
        });
    }


    private void initWebViewSetting() {
        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        /**
         * setUseWideViewPort方法设置webview推荐使用的窗口。
         * 使用html界面中的viewport属性
         * setLoadWithOverviewMode方法是设置webview加载的页面的模式。
         * 也设置为true代表将页面充满webview
         */
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(false);//其容量和路径一个单独的设置是不会被使用的。
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDatabaseEnabled(false);

        String appCachePath = getContext().getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setAcceptThirdPartyCookies exists only from API 21 (LOLLIPOP), hence the version
            // check.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        if (jsInterface == null) {
            jsInterface = new JSInterface(this.getContext(), this);
            // This runs in the constructor, while activityToFinish is still null, so the bridge
            // starts without an activity until setActivityToFinish supplies one.
            jsInterface.setActivity(activityToFinish);
        }

        // "Android" is the global name page scripts use to reach the bridge methods.
        this.addJavascriptInterface(jsInterface, "Android");

        //清除缓存、历史与表单数据
        clearCache(true);
        clearHistory();
        clearFormData();

        webSettings.setCacheMode(2);//不使用缓存
        getSettings().setAppCachePath(appCachePath);
    }

    /**
     * The first call fills the fixed device and app entries; every call then adds or removes the
     * token to match the saved value. With "abc" saved, the header is token=abc; once it is
     * cleared, the next load sends no token.
     */
    private Map<String, String> getPublicParameter() {
        if (headMap == null) {
            headMap = new ArrayMap<>();


            String version = DeviceUtils.getVersionName(getContext());
            int versionCode = AppContext.getInstance().getAppInfo().getVersionCode();

            headMap.put("devicetype", "Android");
            headMap.put("appversion", version);
            headMap.put("appversioncode", String.valueOf(versionCode));
            headMap.put("systemversion", DeviceUtils.getOsVersion());
            headMap.put("devicename", DeviceUtils.getDeviceModel());
            headMap.put("nettype", NetworkUtil.getNetworkType(getContext()));
            headMap.put("apptype", "2");

            // The channel comes from WalleChannelReader, with a fixed default when none can be
            // read.
            String cname = (TextUtils.isEmpty(WalleChannelReader.getChannel(getContext()))) ? "znds" : WalleChannelReader
                    .getChannel(getContext());
            headMap.put("channel", cname);
        }
        if (!NullSafeUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            headMap.put("token", SpUtils.getDefaultString("token", ""));
        } else {
            headMap.remove("token");
        }
        return headMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // jsInterface is never null here, since the constructor creates it.
        jsInterface.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        jsInterface.onPause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("MyWebView", "wanClientListener:add:");
        // Registered on attach and removed on detach, so the manager holds this view only while it
        // is on screen.
        WanConnectionManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow:" + MyWebView.this);
        WanConnectionManager.getInstance().removeListener(this);
    }

    @Override
    public void loadUrl(String url) {
        // Every single-argument load, javascript: snippets included, goes out with the header map.
        loadUrl(url, getPublicParameter());
    }

    @Override
    public void onServerConnected() {
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
    }

    @Override
    public void onConnectClosed(int code, String reason) {

    }

    @Override
    public void onSaveFile(String s) {
        // activityToFinish is null unless setActivityToFinish was called first.
        ImageSaveUtil.Companion.saveImage(activityToFinish, s);
    }

    @Override
    public void setWebViewSession() {
        // Reads the JSON saved by JSInterface.saveWebJsonData, or "" if none has been saved.
        String jsonPost = SpUtils.getDefaultString("key_get_token_json", "");

        DebugLog.log("setWebViewSession");

        // The value is escaped so it stays inside the single-quoted JavaScript argument.
        loadUrl("javascript:fetchWebJsonData ('" + escapeJsString(jsonPost) + "')");
    }

    /**
     * 通知页面刷新
     */
    public void notifyDeleteMessage() {
        loadUrl("javascript:sendNoteToWebsocket()");
    }

    /**
     * 通知关闭页面
     */
    public void nativeViewClose() {
        loadUrl(NativeToJs.NATIVE_VIEW_VILL_DISAPPER);
    }

    public void setActivityToFinish(FragmentActivity activityToFinish) {
        // The activity is also passed to an existing bridge, so closeWebPage and onSaveFile use
        // the activity set most recently.
        this.activityToFinish = activityToFinish;
        if (jsInterface != null) {
            jsInterface.setActivity(activityToFinish);
        }
    }

    @Override
    public void closePage() {

    }

    public void onSideUserJoined() {
    }

    private void connectTimeout() {
        // View.post moves the loadUrl onto the UI thread, where WebView calls must run.
        this.post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:" + "disConnect ()");
            }
        });
    }

    @Override
    public void onClientMessageReceive(final String message) {
        // Connection messages may arrive off the UI thread, so the JavaScript call is posted to
        // the view first.
        this.post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:receiveAppWebsocket ('" + escapeJsString(message) + "')");
            }
        });
    }

    // 转义后放入js单引号字符串中，避免注入
    private static String escapeJsString(String s) {
        // Backslashes are replaced first so the escapes added by later replacements are not
        // doubled: it's becomes it\'s, a\b becomes a\\b, and null becomes "null" through
        // String.valueOf.
        return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onSideUserConnectedTimeOut() {
        // Both a connection timeout and the peer leaving end in the page's disConnect call.
        connectTimeout();
    }

    @Override
    public void onSideUserLeave() {
        Log.d(TAG, "onSideUserLeave");
        connectTimeout();
    }

    /**
     * Receives page-load progress, title and error events from the clients set up in init.
     */
    public interface OnMyWebViewListener {
        void onProgressChanged(int progress);

        void onReceiveTitle(String title);

        void onReceiveError();
    }
}
