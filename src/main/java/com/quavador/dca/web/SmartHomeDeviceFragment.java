/*
 * Shows the smart-home device pages, which load only when a user id and a product id are present.
 * Page script gets a "smartHome" bridge to report a skill version and whether the user has
 * devices; the device report reaches the listener if it implements
 * SmartHomeDeviceFragmentListener. Account-link navigations are sent natively with user, version,
 * token and product headers, all cookies are cleared, and a 200 reply reloads the device list.
 * Load errors reach the listener after the fallback page is shown. goBack skips history entries
 * equal to the current address. jumpToSmartHomeSkillPage builds the skill list address from
 * placeholders.
 */
package com.quavador.dca.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Toast;

import com.quavador.dca.DcaSdk;
import com.quavador.dui.account.AccountManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class SmartHomeDeviceFragment extends WebViewFragment {
    private Call call;

    /**
     * A host listener receives onHasDevice only if it implements this extension; a plain
     * WebViewFragmentListener gets only the inherited callbacks.
     */
    public interface SmartHomeDeviceFragmentListener extends WebViewFragmentListener {
        //是否有设备
        void onHasDevice(boolean hasDevice);
    }

    private String skillVersion = "";

    private void loadAccountLink(String url) {
        String newUrl = url;
        Log.d("SmartHomeDeviceFragment", "url : " + newUrl);
        Log.d("SmartHomeDeviceFragment", "userId : " + userId);
        Request request = new Request.Builder()
                .url(newUrl)
                .addHeader("X-Quavador-Userid", "" + userId)
                .addHeader("X-Quavador-SkillVer", skillVersion)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .addHeader("X-Quavador-Productid", productId)
                .build();
        // Enqueued on the shared client; onResponse and onFailure run on OkHttp's worker thread,
        // and failures are only logged.
        call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SmartHomeDeviceFragment", "error " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("SmartHomeDeviceFragment", "onResponse " + response);
                if (response.isSuccessful()) {
                    //回调的方法执行在子线程。
                    Log.d("SmartHomeDeviceFragment", "获取数据成功了");
                    int code = response.code();
                    Log.d("SmartHomeDeviceFragment", "response.code()==" + code);
                    Log.d("SmartHomeDeviceFragment", "body : " + response.body().string());
                    // Only exactly 200 reloads the device list; other 2xx codes are logged and
                    // dropped. The body was consumed above for the log, so it cannot be read
                    // again.
                    if (code == 200) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadWebType(WebType.SMARTHOME_DEVICE_LIST);
                            }
                        });
                    }
                } else {
                    Log.d("SmartHomeDeviceFragment", "body : " + response.body().string());
                }
            }
        });
    }

    public static final String ACCOUNT_LINK_URL = "https://cgw.gateway.example/account-link/v1/";

    private void goBackWebView() {
        // createInstance comes before getInstance; removeAllCookie then clears persistent as well
        // as session cookies.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        // 清除Cookie
        CookieManager.getInstance().removeAllCookie();
    }

    public static SmartHomeDeviceFragment newInstance(WebViewParam webViewParam) {

        SmartHomeDeviceFragment webViewFragment = new SmartHomeDeviceFragment();

        Bundle args = new Bundle();
        args.putSerializable("webViewParam", webViewParam);
        webViewFragment.setArguments(args);

        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        webView.setWebViewClient(new SkillCustomWebviewClient(getActivity()));
        webView.addJavascriptInterface(new JsToAndroid(), "smartHome");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(productId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
        } else {
            loadWebType(webViewParam.getWebType());
        }
        return rootView;
    }

    class SkillCustomWebviewClient extends CustomWebview.CustomWebviewClient {

        public SkillCustomWebviewClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("SmartHomeDeviceFragment", "onReceivedError : " + errorCode + " " + description);
            // The base call hides the view and loads the bundled no-service page; the listener is
            // told afterwards, and a null listener is skipped.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onError(errorCode, description);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, final SslError error) {
            Log.e("SmartHomeDeviceFragment", "页面加载ssl onReceivedSslError = " + error.toString());
            // Any certificate error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("SmartHomeDeviceFragment", "shouldOverrideUrlLoading : " + url);
            // Returning true stops the web view from navigating to the account-link address; it is
            // reached only through the native request.
            if (url.startsWith(ACCOUNT_LINK_URL)) {

                loadAccountLink(url);
                goBackWebView();
                return true;
            } else if(currentUrl.startsWith(url)) {
                webView.loadUrl(currentUrl);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    class JsToAndroid {
        @JavascriptInterface
        public void setHasDevice(final boolean hasDevice){
            Log.d("SmartHomeDeviceFragment", "setHasDevice :  " + hasDevice);
            // Bridge methods run on a WebView background thread, so the listener call is posted to
            // the handler; a listener without onHasDevice never hears of it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener instanceof SmartHomeDeviceFragmentListener) {
                        ((SmartHomeDeviceFragmentListener)listener).onHasDevice(hasDevice);
                    }
                }
            });
        }

        @JavascriptInterface
        public void setSkillVersion(final String skillVersion){
            // Stored for the X-Quavador-SkillVer header of the next account-link request.
            Log.d("SmartHomeDeviceFragment", "skillVersion :  " + skillVersion);
            SmartHomeDeviceFragment.this.skillVersion = skillVersion;
        }
    }

    @Override
    public boolean goBack() {
        WebBackForwardList history = webView.copyBackForwardList();
        Log.d("SmartHomeDeviceFragment", "history size : " + history.getSize());
        String currentUrl = webView.getUrl();
        Log.d("SmartHomeDeviceFragment", "currentUrl is " + currentUrl);
        // Null means nothing is loaded, and an address ending in "/smartHome" is the start page;
        // both return false so the caller handles back.
        if (currentUrl == null || currentUrl.endsWith("/smartHome")) {
            Log.d("SmartHomeDeviceFragment", "first page , return false");
            return false;
        }
        int count = -1;
        boolean handled = false;
        // Searches backwards from one step for the first entry with a different address. With
        // history [A, B, B] at index 2, step -1 is B and is skipped, and step -2 is A and is
        // taken. When no earlier entry differs, the result is false.
        while (webView.canGoBackOrForward(count)) {
            int currentIndex = history.getCurrentIndex();
            Log.d("SmartHomeDeviceFragment", "currentIndex : " + currentIndex);
            String lastUrl = history.getItemAtIndex(currentIndex + count).getUrl();
            Log.d("SmartHomeDeviceFragment", "lastUrl : " + lastUrl);
            if (!currentUrl.equals(lastUrl)) {
                webView.goBackOrForward(count);
                handled = true;
                break;
            }
            count--;
        }
        return handled;
    }

    public void jumpToSmartHomeSkillPage() {
        String baseUrl = "https://m.store.example/storecenter/dca/index.html?env=prod&ddsUserId=%userId%&productId=%productId%&productVersion=%productVersion%&deviceId=%deviceId%&aliasKey=%aliasKey%#/smartHome/skillList";
        // userId, productId and deviceId are substituted only when non-empty; an empty one leaves
        // its placeholder in place, so productId "" yields "productId=%productId%" literally.
        if (!TextUtils.isEmpty(userId)) {
            baseUrl = baseUrl.replace("%userId%", userId);
        }
        if (!TextUtils.isEmpty(productId)) {
            baseUrl = baseUrl.replace("%productId%", productId);
        }
        if (!TextUtils.isEmpty(webViewParam.getDeviceId())) {
            baseUrl = baseUrl.replace("%deviceId%", webViewParam.getDeviceId());
        }
        // productVersion and aliasKey are substituted with no emptiness check.
        baseUrl = baseUrl.replace("%productVersion%" , productVersion);
        baseUrl = baseUrl.replace("%aliasKey%" , aliasKey);
        Log.d("SmartHomeDeviceFragment", "load url : " + baseUrl);
        webView.loadUrl(baseUrl);
    };
}
