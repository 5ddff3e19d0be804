/*
 * Shows skill store pages and routes every http(s) navigation through the payment SDK's PayTask
 * interceptor. Payment pages are handed to the SDK, and other pages load in the same view. Payment
 * results come back through a callback that either loads the return address or steps back in
 * history. A first-load flag is kept in shared preferences through two overridden hooks: one reads
 * the flag, the other clears it.
 */
package com.quavador.dca.web;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quavador.dca.DcaSdk;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

public class SkillStoreFragment extends WebViewFragment {

    public static SkillStoreFragment newInstance(WebViewParam webViewParam) {

        SkillStoreFragment webViewFragment = new SkillStoreFragment();

        Bundle args = new Bundle();
        args.putSerializable("webViewParam", webViewParam);
        webViewFragment.setArguments(args);

        return webViewFragment;
    }


    @Override
    protected boolean isFirstLoadEnabled() {
        // Preferences file named after the app package; a missing key reads as true, so the flag
        // stays set until onFirstLoadDisabled writes false.
        SharedPreferences sp = DcaSdk.getContext().getSharedPreferences(DcaSdk.getContext().getPackageName(), Context.MODE_PRIVATE);
        boolean isFirstLoad = sp.getBoolean("dca_skill_store_first", true);
        Log.i("SkillStoreFragment", "isFirstLoad : " + isFirstLoad);
        return isFirstLoad;
    }

    @Override
    protected void onFirstLoadDisabled() {
        Log.i("SkillStoreFragment", "disableFirstLoadFlag");
        SharedPreferences sp = DcaSdk.getContext().getSharedPreferences(DcaSdk.getContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putBoolean("dca_skill_store_first", false);
        // commit writes synchronously, so a later isFirstLoadEnabled call already sees false.
        edit.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        webView.setWebViewClient(new SkillStoreCustomWebviewClient(getActivity()));
        // No user id check here; the web type is loaded unconditionally.
        loadWebType(webViewParam.getWebType());
        return rootView;
    }

    class SkillStoreCustomWebviewClient extends CustomWebview.CustomWebviewClient {

        public SkillStoreCustomWebviewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("SkillStoreFragment", "shouldOverrideUrlLoading url : " + url);
            // The "http" prefix already covers "https", so every web address takes this branch.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask mainPayTask = new PayTask(getActivity());
                // The SDK returns true when it takes the address over as a payment; the result
                // then arrives later in onPayResult.
                boolean isIntercepted = mainPayTask.payInterceptorWithUrl(url, false, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // This callback touches the WebView only through runOnUiThread.
                        // The result is dropped if the fragment has no activity when it arrives.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // A non-empty return address wins over the result code: the view navigates
                        // there whatever the code. With no address, code 9000 leaves the page as
                        // it is, and any other code goes back one entry.
                        final String url = result.getReturnUrl();
                        String resultCode = result.getResultCode();
                        Log.d("SkillStoreFragment", "pay ReturnUrl : " + url);
                        Log.d("SkillStoreFragment", "pay resultCode : " + resultCode);
                        // 判断resultCode为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (!TextUtils.isEmpty(url)) {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    view.loadUrl(url);// 刷新页面
                                }
                            });
                        } else {

                            // 用于在支付调用处理返回的场景下不能以return url的形式返回的场景
                            if(!resultCode.equals("9000")) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        view.goBack();
                                    }
                                });
                            }
                        }
                    }
                });
                Log.d("SkillStoreFragment", "shouldOverrideUrlLoading isIntercepted : " + isIntercepted);
                //判断为true则拦截，进行支付。

                if (!isIntercepted) {
                    // A plain web page is loaded by hand in the same view, and true is returned
                    // either way, so the engine does not load it a second time.
                    view.loadUrl(url);
                }
                return true;
            }
            // Any other scheme, such as tel: or intent:, is consumed with no navigation at all.
            return true;

        }
    }
}
