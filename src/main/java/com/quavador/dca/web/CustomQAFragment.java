/*
 * Shows a web Q&A page inside the parent web-view fragment. onCreateView takes the parent's view
 * and web view, swaps in a chrome client that forwards page titles to the parent's listener, and
 * swaps in a web client that forwards load errors to the same listener. It then loads the page for
 * the parameter's web type. Instances come from newInstance, which stores the parameter in the
 * argument bundle under "webViewParam".
 */
package com.quavador.dca.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public class CustomQAFragment extends WebViewFragment {

    public static CustomQAFragment newInstance(WebViewParam webViewParam) {

        CustomQAFragment webViewFragment = new CustomQAFragment();

        Bundle args = new Bundle();
        args.putSerializable("webViewParam", webViewParam);
        webViewFragment.setArguments(args);

        return webViewFragment;
    }

    public void gotoCreatePage() {
        // Navigates the web view straight to a fixed create-question address, independent of the
        // parameter's web type.
        webView.loadUrl("https://m.store.example/storecenter/cstore?env=prod#/ba/qa/create");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                CustomQAFragment.this.listener.onTitleChange(title);
            }
        });

        webView.setWebViewClient(new SkillCustomWebviewClient(getActivity()));
        // Without a user id only a long toast is shown and nothing is loaded, so the web view
        // stays blank.
        if(TextUtils.isEmpty(userId)) {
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
            Log.d("CustomQAFragment", "onReceivedError : " + errorCode + " " + description);
            // The base call hides the view and loads the bundled no-service page before the
            // listener hears of the error.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (CustomQAFragment.this.listener != null) {
                CustomQAFragment.this.listener.onError(errorCode, description);
            }
        }

    }
}
