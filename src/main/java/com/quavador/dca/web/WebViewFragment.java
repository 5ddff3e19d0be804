/*
 * Base fragment that hosts a CustomWebview and connects it to native code. onCreate needs a
 * WebViewParam argument: it copies the product, device and theme settings and fills defaults.
 * Subclasses then call loadWebType, which turns a WebType into a URL with those values substituted
 * and records it in currentUrl. Page JavaScript reaches the app through the dca bridge, which
 * posts its UI work to the shared handler, and token-refresh calls are kept in pendingCalls.
 * release destroys the WebView, cancels those calls and drops queued handler work, and hosts learn
 * of title changes and exits through WebViewFragmentListener.
 */
package com.quavador.dca.web;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quavador.dca.DcaConstants;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.R;
import com.quavador.dca.web.skill.SkillTwoLevelActivity;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.RefreshTokenListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WebViewFragment extends Fragment {
    protected static final String TAG = "WebViewFragment";
    /**
     * Full URL last passed to loadWebType, which SmartHomeFragment compares navigations against;
     * it is empty before the first load.
     */
    protected String currentUrl = "";
    protected CustomWebview webView;
    protected WebViewFragmentListener listener;
    protected String userId;
    protected String productId;
    protected String aliasKey = "";
    protected WebViewParam webViewParam;
    /**
     * Created with the fragment, so it posts to the Looper of the thread that built it; bridge and
     * network callbacks use it to get back to that thread.
     */
    protected Handler handler = new Handler();
    private String odmId;
    private String themeColor;
    private String titleTextColor;
    /**
     * Always substituted into the URL, so onCreate resets it to -1 when the parameter is empty.
     */
    protected String productVersion = "-1"; //产品内置技能中用到的版本号

    /**
     * Only refreshTokenAndReload adds to this list; release cancels every entry in it.
     */
    private List<Call> pendingCalls = new ArrayList<>();


    /**
     * Used by the bridge's retry; it does nothing before the view exists or when there is no
     * history.
     */
    private void goBackWebView() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * When no one is logged in, the SDK's need-login listener is told, if one is set, and nothing
     * else happens. Otherwise the token is refreshed: on success the page reloads and can read the
     * new token through getToken, and on failure the error text is shown as a toast. Both results
     * are posted so the toast and the reload run on the handler's thread.
     */
    private void refreshTokenAndReload() {
        if (!AccountManager.getInstance().isLogined()) {
            if (DcaSdk.getOnNeedLoginListener() != null) {
                DcaSdk.getOnNeedLoginListener().onNeedLogin();
            }
            return;
        }
        Call call = AccountManager.getInstance().refreshToken(new RefreshTokenListener() {
            @Override
            public void onError(int errId, final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "load url set token");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "reload");
                        webView.reload();
                    }
                });
            }
        });
        if (call != null) {
            pendingCalls.add(call);
        }
    }

    /**
     * Picks a URL template for the type, fills its placeholders and loads it. userId, productId
     * and deviceId are replaced only when non-empty, so an empty product id leaves the literal
     * %productId% in the URL. productVersion and aliasKey are always replaced because onCreate
     * gives them defaults. It reads webViewParam, so it must run after onCreate, and templates
     * without placeholders pass through unchanged.
     */
    protected void loadWebType(WebType type) {

        String url = "";

        if (type == WebType.SMARTHOME) {
            // 智能家居技能列表
            url = "https://m.store.example/storecenter/dca/index.html?env=prod&ddsUserId=%userId%&productId=%productId%&productVersion=%productVersion%&deviceId=%deviceId%&aliasKey=%aliasKey%#/smartHome/skillList";
        } else if (type == WebType.SMARTHOME_DEVICE_LIST) {
            // 智能家居设备列表页面
            url = "https://m.store.example/storecenter/dca/index.html?env=prod&ddsUserId=%userId%&productId=%productId%&productVersion=%productVersion%&deviceId=%deviceId%&aliasKey=%aliasKey%#/smartHome";
        } else if (type == WebType.DIALOG_MESSGAE) {
            url = "https://m.store.example/storecenter/cstore/#/dialog?ddsUserId=%userId%&productId=%productId%&deviceId=%deviceId%&env=prod";
        } else if (type == WebType.CUSTOM_QA_CREATE) {
            url = "https://m.store.example/storecenter/cstore?env=prod#/ba/qa/create";
        } else if (type == WebType.CUSTOM_QA) {
            url = "https://m.store.example/storecenter/cstore/?env=prod#/ba/qa";
        } else if (type == WebType.SKILL_CENTER) {
            // 技能中心
            url = "https://m.store.example/storecenter/cstore/?env=prod#/";
        } else if (type == WebType.SKILL_STORE) {

            // 技能商店
            url = DcaConstants.SKILL_STORE_URL;
        } else if (type == WebType.PRODUCT_SKILL) {
            // 产品内置技能
            url = DcaConstants.PRODUCT_SKILL_URL;

        } else if (type == WebType.SKILL_TEST) {
            url = DcaConstants.SKILL_TEST_UTL;
        }

        if (!TextUtils.isEmpty(userId)) {
            url = url.replace("%userId%", userId);
        }

        if (!TextUtils.isEmpty(productId)) {
            url = url.replace("%productId%", productId);
        }
        if (!TextUtils.isEmpty(webViewParam.getDeviceId())) {
            url = url.replace("%deviceId%", webViewParam.getDeviceId());
        }


        url = url.replace("%productVersion%", productVersion);
        url = url.replace("%aliasKey%", aliasKey);

        Log.d(TAG, "load url : " + url);
        // Recorded before loading so that a subclass's shouldOverrideUrlLoading already sees the
        // new address during the first navigations.
        currentUrl = url;

        webView.removeAllViews();
        webView.loadUrl(url);
    }

    /**
     * Hook read by page JavaScript through isFirstLoad; subclasses override it together with
     * onFirstLoadDisabled.
     */
    protected boolean isFirstLoadEnabled() {
        // 默认false,需要子类重写.
        return false;
    }

    protected void onFirstLoadDisabled() {
        // 需要子类重写
    }

    /**
     * Returns false when there is nothing to go back to: no page, the bundled no-service page, or
     * an empty history. The bridge's goback then calls listener.onExit.
     */
    public boolean goBack() {
        String currentUrl = webView.getUrl();
        Log.i(TAG, "goBack url : " + currentUrl);

        if (currentUrl == null || currentUrl.equals("file:///android_asset/dca/noService.html")) {
            Log.i(TAG, "return false");
            return false;
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment has to be created with arguments, because loadWebType and isHideTitle read
        // webViewParam without a null check.
        if (getArguments() != null) {
            webViewParam = (WebViewParam) getArguments().getSerializable("webViewParam");
            productId = webViewParam.getProductId();
            // Concatenation turns the account's id into text; the bridge's getUserId refreshes the
            // field the same way.
            userId = AccountManager.getInstance().getUserId() + "";
            // 从传参中取productVersion
            productVersion = webViewParam.getProductVersion();
            Log.i(TAG, "product version is " + productVersion);
            if (TextUtils.isEmpty(productVersion)) {
                productVersion = "-1";
            }


            aliasKey = webViewParam.getAliasKey();
            // Defaults to prod and is always substituted into %aliasKey%.
            if (TextUtils.isEmpty(aliasKey)) {
                aliasKey = "prod";
            }

            // 设置支持修改的主题
            if (!TextUtils.isEmpty(webViewParam.getThemeColor())) {
                // The theme fields are set only when non-empty and stay null otherwise; getTheme
                // and getOdmId then return fixed fallbacks, and openNewTab passes the nulls on.
                themeColor = webViewParam.getThemeColor();
            }
            if (!TextUtils.isEmpty(webViewParam.getOdmId())) {
                odmId = webViewParam.getOdmId();
            }

            if (!TextUtils.isEmpty(webViewParam.getTitleTextColor())) {
                titleTextColor = webViewParam.getTitleTextColor();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses call super first to get the WebView, then may replace its client and add more
        // bridges.
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = view.findViewById(R.id.webview);
        // Page JavaScript reaches BaseJsToAndroid as window.dca.
        webView.addJavascriptInterface(new BaseJsToAndroid(), "dca");
        return view;
    }

    public void refreshView() {
        Log.i(TAG, "refreshView");
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * Removes the WebView from its parent before destroying it. It then cancels pending token
     * calls and drops all queued handler work, so no posted runnable reaches the destroyed view.
     */
    public void release() {
        Log.i(TAG, "release");
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        for (Call call : pendingCalls) {
            call.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void setListener(WebViewFragment.WebViewFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * JavascriptInterface methods are called from page JavaScript on a WebView background thread,
     * so anything that touches views, the listener or activities is posted to handler.
     */
    class BaseJsToAndroid {
        @JavascriptInterface
        public String getAppId() {
            return DcaSdk.getDynamicAppId();
        }

        @JavascriptInterface
        public String getToken() {
            String token = AccountManager.getInstance().getAccessToken();
            Log.e(TAG, "getToken");
            // Never returns null: a missing token becomes an empty string.
            return TextUtils.isEmpty(token) ? "" : token;
        }

        @JavascriptInterface
        public String getUserId() {
            // Re-reads the id on every call and overwrites the field that loadWebType uses.
            userId = AccountManager.getInstance().getUserId() + "";
            Log.i(TAG, "js called getUserId : " + userId);
            return userId;
        }

        @JavascriptInterface
        public void goback() {
            Log.i(TAG, "goback");
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // goBack returns false when the WebView cannot step back, or when
                    // SmartHomeFragment is on its first page; only then is the host asked to exit.
                    if (!goBack() && listener != null) {
                        listener.onExit();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getOdmId() {
            if (TextUtils.isEmpty(odmId)) {
                // Fallbacks used when WebViewParam gave no value.
                return "PUBLIC_VERSION";
            }
            return odmId;
        }

        @JavascriptInterface
        public String getTheme() {
            if (TextUtils.isEmpty(themeColor)) {
                return "#4285F3";
            }
            return themeColor;
        }

        @JavascriptInterface
        public String getManufacture() {
            Log.i(TAG, "js called getManufacture : " + DcaSdk.getChannel());
            return DcaSdk.getChannel();
        }

        @JavascriptInterface
        public boolean isFirstLoad() {
            Log.i(TAG, "js called isFirstLoad");
            boolean isFirstLoad = isFirstLoadEnabled();
            Log.i(TAG, "return isFirstLoad : " + isFirstLoad);
            return isFirstLoad;
        }

        @JavascriptInterface
        public void disFirstLoad() {
            Log.i(TAG, "js called disFirstLoad");
            onFirstLoadDisabled();
        }

        @JavascriptInterface
        public int getH5Version() {
            // Fixed version number reported to the page.
            int h5Version = 1;
            return h5Version;
        }

        @JavascriptInterface
        public boolean isHideTitle() {
            return webViewParam.isHideTitle();
        }

        @JavascriptInterface
        public void jumpUrl(String url) {
            // Only logs the URL; no navigation follows.
            Log.d(TAG, "jumpUrl url : " + url);
        }

        @JavascriptInterface
        public void onTitleChange(final String title) {
            Log.i(TAG, "onTitleChange : " + title);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTitleChange(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openNewTab(final String url) {
            Log.i(TAG, "openNewTab : " + url);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The child activity gets the URL plus the theme and title colours, which are
                    // null when WebViewParam gave none.
                    Intent intent = new Intent();
                    intent.putExtra(SkillTwoLevelActivity.PARAM_URL, url);
                    intent.putExtra(SkillTwoLevelActivity.PARAM_THEME_COLOR, themeColor);
                    intent.putExtra(SkillTwoLevelActivity.PARAM_TITLE_TEXT_COLOR, titleTextColor);
                    intent.setClass(getActivity(), SkillTwoLevelActivity.class);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void onTokenInvalid() {
            Log.e(TAG, "onTokenInvalid");
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The page reports a rejected token; the token is refreshed and the page
                    // reloaded, or a login is requested.
                    refreshTokenAndReload();
                }
            });
        }

        @JavascriptInterface
        public void retry() {
            Log.i(TAG, "js called retry");
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Steps back one entry in WebView history; nothing is reloaded.
                    goBackWebView();
                }
            });
        }

    }

    /**
     * Implemented by the host; onTitleChange and onExit are called from runnables posted to
     * handler.
     */
    public interface WebViewFragmentListener {
        void onTitleChange(String title);

        void onError(int errorId, String message);

        void onExit();
    }
}
