/*
 * Smart-home variant of the web fragment: it installs its own WebViewClient and a second
 * JavaScript bridge named smartHome, then loads the page chosen by WebViewParam once a user id and
 * a product id are present. Navigations that start with ACCOUNT_LINK_URL never reach the WebView.
 * fetchAccountLink sends them over HTTP with headers built from the account, the product id and
 * the skill version the page reported through setSkillVersion, and a 200 reply reloads the skill
 * list. goBack walks the WebView history itself so that repeated entries of the same URL are
 * skipped.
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

public class SmartHomeFragment extends WebViewFragment {

    private static final String TAG = "SmartHomeFragment";

    /**
     * Prefix that shouldOverrideUrlLoading uses to send a navigation to fetchAccountLink instead
     * of the WebView.
     */
    public static final String ACCOUNT_LINK_URL = "https://gateway.example/account-link/v1/";

    /**
     * Written by page JavaScript through JsToAndroid.setSkillVersion and sent as a request header
     * exactly as stored; it stays empty until the page calls it.
     */
    private String skillVersion = "";

    /**
     * Holds only the latest account-link request; each new link replaces the reference.
     */
    private Call accountLinkCall;

    /**
     * 请求账号关联地址，成功后重新加载智能家居页面
     */
    private void fetchAccountLink(String url) {
        Log.d(TAG, "url : " + url);

        Log.d(TAG, "userId : " + userId);
        // The access token is read from AccountManager when the request is built, so a token
        // refreshed by the base class only affects later requests.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Quavador-Userid", "" + userId)
                .addHeader("X-Quavador-SkillVer", skillVersion)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .addHeader("X-Quavador-Productid", productId)
                .build();

        accountLinkCall = DcaSdk.getHttpClient().newCall(request);

        // enqueue runs these callbacks on an OkHttp worker thread, which is why the reload below
        // is posted to the handler instead of being called directly.
        accountLinkCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure is only logged; the page stays where it was and the user sees
                // no message.
                Log.e(TAG, "error " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "onResponse " + response);
                if (response.isSuccessful()) {
                    Log.d(TAG, "获取数据成功了");
                    int rt = response.code();
                    Log.d(TAG, "response.code()==" + rt);
                    // The body is read in both branches, which consumes it; string() may throw
                    // IOException, and the callback signature passes that on to OkHttp.
                    String res = response.body().string();
                    Log.d(TAG, "body : " + res);
                    // isSuccessful accepts any 2xx code, but only exactly 200 triggers the reload;
                    // a 204, for example, is logged and nothing else happens.
                    if (rt == 200) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // loadWebType touches the WebView, so it must run on the handler's
                                // thread and not on this callback thread.
                                loadWebType(WebType.SMARTHOME);
                            }
                        });
                    }
                } else {
                    String res = response.body().string();
                    Log.d(TAG, "body : " + res);
                }
            }

        });

    }

    /**
     * Stores the parameter under the key webViewParam, which the base onCreate reads back; a
     * fragment created any other way keeps webViewParam null.
     */
    public static SmartHomeFragment newInstance(WebViewParam webViewParam) {
        SmartHomeFragment fragment = new SmartHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webViewParam", webViewParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the base version, this returns false on the skill-list start page, and otherwise
     * steps back past every history entry whose URL equals the current one.
     */
    @Override
    public boolean goBack() {
        String currentUrl = webView.getUrl();
        Log.i(TAG, "goBack url : " + currentUrl);

        if (currentUrl == null || currentUrl.equals("file:///android_asset/dca/noService.html")) {
            Log.i(TAG, "return false");
            return false;
        } else {

            WebBackForwardList historyList = webView.copyBackForwardList();
            Log.d(TAG, "history size : " + historyList.getSize());


            currentUrl = webView.getUrl();
            Log.d(TAG, "currentUrl : " + currentUrl);


            // The skill list is the first page, so returning false lets the bridge's goback call
            // the listener's onExit instead of moving back inside the web app.
            if (currentUrl.endsWith("/smartHome/skillList")) {
                Log.d(TAG, "first page, return false");
                return false;
            }


            // i is a negative step count from the current history index and decreases while
            // entries repeat the current URL. For history A, B, B with current index 2 and URL B:
            // i=-1 finds B, i=-2 finds A, so goBackOrForward(-2) lands on A.
            int i = -1;
            while (webView.canGoBackOrForward(i)) {
                int currentIndex = historyList.getCurrentIndex();
                Log.d(TAG, "currentIndex : " + currentIndex);
                String lastUrl = historyList.getItemAtIndex(currentIndex + i).getUrl();


                Log.d(TAG, "lastUrl : " + lastUrl);

                if (!currentUrl.equals(lastUrl)) {
                    webView.goBackOrForward(i);
                    return true;
                } else {
                    i--;
                    continue;
                }

            }
            // Every reachable earlier entry matched the current URL, so there is no different page
            // to go back to.
            return false;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout and registers the dca bridge; the client and the smartHome
        // bridge are then added to that same WebView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        webView.setWebViewClient(new SkillCustomWebviewClient(getActivity()));

        webView.addJavascriptInterface(new JsToAndroid(), "smartHome");

        // Without both ids the URL placeholders cannot be filled, so the fragment shows a login
        // prompt and leaves the WebView empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(productId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
            return view;
        }

        loadWebType(webViewParam.getWebType());
        return view;
    }


    class SkillCustomWebviewClient extends CustomWebview.CustomWebviewClient {
        public SkillCustomWebviewClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            Log.e(SmartHomeFragment.TAG, "页面加载ssl onReceivedSslError = " + sslError.toString());
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(SmartHomeFragment.TAG, "shouldOverrideUrlLoading : " + url);
            // Returning true keeps the WebView from loading the link itself. In the next branch,
            // currentUrl is the base-class field set by loadWebType: when the requested URL is a
            // prefix of it, such as the index page without its query and route, the full recorded
            // URL is loaded so the parameters and route are kept.
            if (url.startsWith(ACCOUNT_LINK_URL)) {
                fetchAccountLink(url);
                return true;
            } else if (currentUrl.startsWith(url)) {
                // 请求的是当前页面地址的前缀时，重新加载完整地址
                webView.loadUrl(currentUrl);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    class JsToAndroid {

        @JavascriptInterface
        public void setSkillVersion(String skillVersion) {
            Log.d(TAG, "skillVersion :  " + skillVersion);

            // Runs on a WebView thread when page JavaScript calls it; the value is read later by
            // fetchAccountLink when it builds its header.
            SmartHomeFragment.this.skillVersion = skillVersion;
        }
    }
}
