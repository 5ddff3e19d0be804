/*
 * WebView for H5 pages. The constructor first applies settings: JavaScript and DOM storage on, no
 * caching, and cache, history and form data cleared. It then installs clients that keep link
 * navigation inside this view, cancel loads on SSL errors, and forward progress and titles to an
 * optional OnMyWebViewListener. Each loadUrl(String) call sends a header map of device and app
 * details. The saved login token is included only when the URL's scheme and host match the app
 * server's base URL. The header map is built once and reused, and only its token entry is
 * refreshed on each load.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.dal.http.util.UrlUtil;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.wxapi.NetworkUtil;
import com.meituan.android.walle.WalleChannelReader;

import java.util.Map;

/**
 * Description: <H5 webview>
 */
public class ProtocolWebView extends WebView {
    private static final String TAG = ProtocolWebView.class.getSimpleName();
    /* 设置几个常量 */
    private static final String APP_CACHE_DIRNAME = "cache";
    /**
     * Lazily built header map reused across loads; it is always an ArrayMap, which loadUrl relies
     * on when it copies the map.
     */
    private Map<String, String> headMap;

    /**
     * 回调接口，来更新进度条显示和网页标题显示
     */
    public interface OnMyWebViewListener {
        public void onReceiveTitle(String mTitle);

        public void onProgressChanged(int mProgress);
    }

    /**
     * Optional; both chrome callbacks check it for null before forwarding.
     */
    private OnMyWebViewListener listener;

    public ProtocolWebView(Context context, AttributeSet attrs) {
        // The WebView is built on the context returned by getFixedContext, not on the one passed
        // in.
        super(getFixedContext(context), attrs);
        setVerticalScrollBarEnabled(false);
        // Settings are applied before the clients are installed; both steps run once, in the
        // constructor.
        initWebViewSetting();
        init();
    }

    /**
     * 用新的配置创建Context
     */

    public static Context getFixedContext(Context context) {
        // Returns a new context derived from the given one with a freshly constructed
        // Configuration applied; the given context is not altered.
        return context.createConfigurationContext(new Configuration());
    }

    public void setListener(OnMyWebViewListener listener) {
        this.listener = listener;
    }

    private void init() {
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /*
                当一个控件加载并将url数据进行展示时是显示其原始的内容格式；
                该控件可以重新对url进行加载并将其内容展示；
                view.loadUrl(url);如果把view替换成WebView时能显示另一个url的内容；
                该处WebView指的是唯一WebView控件.
                */

                view.loadUrl(url);
                // Loading the URL here and returning true keeps every followed link inside this
                // view. Because view is this instance, the overridden loadUrl runs, so followed
                // links also get the header map.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                /*
                证书有误时取消加载
                */

                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
            }

            /* @param description 网页出错后得到的报错信息
                      @param failingUrl 网页出错后得到出错的url */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            /* view 监听网页的WebView实例 ，url 网页的url*/
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress, from 0 to 100, is forwarded to the listener before the default
                // handling runs.
                if (listener != null)
                    listener.onProgressChanged(newProgress);
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
                if (listener != null) {
                    // The title is forwarded after the default handling; it may be empty, and
                    // receivers handle that case.
                    listener.onReceiveTitle(title);
                }
            }

        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings webSettings = getSettings();

        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        setVerticalScrollBarEnabled(false);
        //打开js支持
        webSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDatabaseEnabled(false);

        String appCachePath = getContext().getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        //隐藏横向滚动条
        setHorizontalScrollBarEnabled(false);
        //隐藏纵向滚动条

        setVerticalScrollBarEnabled(false);
        //设置滚动条风格
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

        // setAcceptThirdPartyCookies exists only from Lollipop onward, which is why the version
        // check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }
        // Wipes cached data, back history and saved form data from earlier sessions before any
        // page is loaded.
        clearCache(true);
        clearHistory();
        clearFormData();
        // 设置 缓存模式：不用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置应用缓存路径
        getSettings().setAppCachePath(appCachePath);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void loadUrl(String url) {
        // The shared map, which already holds the token when one is saved.
        Map<String, String> headers = getPublicParameter();
        if (!isAppServerUrl(url)) {
            // The copy is made before the token is removed, so the cached map keeps the token for
            // later loads from the app server. The cast holds because getPublicParameter only ever
            // builds an ArrayMap.
            headers = new ArrayMap<>((ArrayMap<String, String>) headers);
            headers.remove("token");
        }
        loadUrl(url, headers);
    }

    /**
     * 判断url是否属于应用自身的H5服务
     */
    private static boolean isAppServerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // The base is the app server root from UrlUtil. Only scheme and host are compared,
        // ignoring case, so ports and paths never matter. For example, the same host in different
        // letter case matches, but the same host over plain http when the base uses https does
        // not.
        Uri base = Uri.parse(UrlUtil.getUrl("/"));
        String host = uri.getHost();
        String scheme = uri.getScheme();
        // A relative URL, or an opaque one such as a javascript: URL, has no host and is treated
        // as external, so no token is sent.
        return host != null && scheme != null
                && host.equalsIgnoreCase(base.getHost())
                && scheme.equalsIgnoreCase(base.getScheme());
    }

    /**
     * h5初始化参数
     */
    private Map<String, String> getPublicParameter() {
        // Device and app fields are collected once per view, so nettype reflects the network at
        // the first load.
        if (headMap == null) {
            headMap = new ArrayMap<>();
            String appVersion = DeviceUtils.getVersionName(getContext());
            int versionCode = AppContext.getInstance().getAppInfo().getVersionCode();
            String deviceType = "Android";
            String apptype = "2";
            String devicename = DeviceUtils.getDeviceModel();
            String systemVersion = DeviceUtils.getOsVersion();
            String nettype = NetworkUtil.getNetworkType(getContext());

            headMap.put("devicetype", deviceType);
            headMap.put("appversion", appVersion);
            headMap.put("appversioncode", String.valueOf(versionCode));
            headMap.put("systemversion", systemVersion);
            headMap.put("devicename", devicename);
            headMap.put("nettype", nettype);
            headMap.put("apptype", apptype);
            // TextUtils.isEmpty covers both null and empty, and either case falls back to the
            // fixed default channel name.
            String channel = TextUtils.isEmpty(WalleChannelReader.getChannel(getContext())) ? "znds" : WalleChannelReader.getChannel(getContext());
            headMap.put("channel", channel);
        }
        // The token is re-read on every call, so a login or logout between loads adds or removes
        // it; an empty saved token counts as no token.
        if (!TextUtil.isEmpty(SpUtil.getString("token", ""))) {
            headMap.put("token", SpUtil.getString("token", ""));
        } else {
            headMap.remove("token");
        }
        return headMap;
    }
}
