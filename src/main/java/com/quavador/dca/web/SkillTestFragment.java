/*
 * Shows the skill test page, which loads only when both a user id and a product id are present.
 * Page script gets a "smartHome" bridge through which it reports a skill version. When the page
 * navigates to an account-link address, the fragment sends that address itself as a request with
 * user, version, token and product headers. It then clears session cookies and, on a 200 reply,
 * reloads the skill test page. goBack walks the history backwards past entries that share the
 * current address.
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

public class SkillTestFragment extends WebViewFragment {
    /**
     * Empty until page script calls setSkillVersion; sent as the X-Quavador-SkillVer header of
     * each account-link request.
     */
    private String skillVersion = "";

    private void loadAccountLink(String url) {
        String newUrl = url;
        Log.d("SkillTestFragment", "url : " + newUrl);
        Log.d("SkillTestFragment", "userId : " + userId);
        Request request = new Request.Builder()
                .url(newUrl)
                .addHeader("X-Quavador-Userid", "" + userId)
                .addHeader("X-Quavador-SkillVer", skillVersion)
                .addHeader("Authorization", AccountManager.getInstance().getAccessToken())
                .addHeader("X-Quavador-Productid", productId)
                .build();
        call = DcaSdk.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SkillTestFragment", "error " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("SkillTestFragment", "onResponse " + response);
                if (response.isSuccessful()) {
                    //回调的方法执行在子线程。
                    Log.d("SkillTestFragment", "获取数据成功了");
                    int code = response.code();
                    Log.d("SkillTestFragment", "response.code()==" + code);
                    // string() consumes the body, so it can be read only this once; it is used
                    // only for the log.
                    Log.d("SkillTestFragment", "body : " + response.body().string());
                    // Any 2xx passes isSuccessful, but only exactly 200 reloads; a 204, for
                    // example, is logged and nothing else happens.
                    if (code == 200) {
                        // Posted to the parent's handler so loadWebType runs on that handler's
                        // thread instead of OkHttp's worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadWebType(WebType.SKILL_TEST);
                            }
                        });
                    }
                } else {
                    Log.d("SkillTestFragment", "body : " + response.body().string());
                }
            }
        });
    }

    public static final String ACCOUNT_LINK_URL = "https://cgw.gateway.example/account-link/v1/";
    private Call call;

    private void goBackWebView() {
        // createInstance comes before getInstance; only session cookies are removed, not
        // persistent ones. This runs right after the request is queued.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    public static SkillTestFragment newInstance(WebViewParam webViewParam) {

        SkillTestFragment webViewFragment = new SkillTestFragment();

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
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, final SslError error) {
            Log.e("SkillTestFragment", "页面加载ssl onReceivedSslError = " + error.toString());
            // Any certificate error cancels the load; there is no path that proceeds.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("SkillTestFragment", "shouldOverrideUrlLoading : " + url);
            if (url.startsWith(ACCOUNT_LINK_URL)) {

                // Returning true keeps the web view from navigating; the link is reached only
                // through the native request.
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
        public void setSkillVersion(final String skillVersion){
            Log.d("SkillTestFragment", "skillVersion :  " + skillVersion);
            SkillTestFragment.this.skillVersion = skillVersion;
        }
    }

    @Override
    public boolean goBack() {
        String currentUrl = webView.getUrl();
        Log.i("SkillTestFragment", "goBack url : " + currentUrl);
        // With no page loaded, getUrl() is null and back handling is left to the caller.
        if( currentUrl == null || currentUrl.equals(CustomWebview.NO_SERVICE_URL)) {
            // Also reached on the no-service page, so back is left to the caller there too.
            Log.i("SkillTestFragment", "return false");
            return false;
        }

        // Snapshot taken once; the loop indexes it relative to the current entry.
        WebBackForwardList history = webView.copyBackForwardList();
        Log.d("SkillTestFragment", "history size : " + history.getSize());
        currentUrl = webView.getUrl();
        Log.d("SkillTestFragment", "currentUrl : " + currentUrl);
        // The skill test start page has no earlier page inside the fragment to return to.
        if (currentUrl.endsWith("/smartHome/skillTest")) {
            Log.d("SkillTestFragment", "first page, return false");
            return false;
        }
        int count = -1;
        boolean handled = false;
        // Trace: history [A, B, B] at index 2 with current B. Step -1 gives B, which is equal, so
        // step -2 gives A and goBackOrForward(-2) jumps there. If every earlier entry equals the
        // current address, false is returned.
        while (webView.canGoBackOrForward(count)) {
            int currentIndex = history.getCurrentIndex();
            Log.d("SkillTestFragment", "currentIndex : " + currentIndex);
            String lastUrl = history.getItemAtIndex(currentIndex + (count)).getUrl();
            Log.d("SkillTestFragment", "lastUrl : " + lastUrl);
            if (!currentUrl.equals(lastUrl)) {
                webView.goBackOrForward(count);
                handled = true;
                break;
            }
            count--;
        }
        return handled;
    }
}
