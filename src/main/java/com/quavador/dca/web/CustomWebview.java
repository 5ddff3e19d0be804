/*
 * A WebView that configures its settings in every constructor and installs a client that shows a
 * spinner dialog while a page loads. When loading fails, the client falls back to a bundled
 * no-service page. The client is a public static nested class, so fragments can subclass it and
 * replace the default. On error the client hides the view and loads the fallback page, and when
 * that page finishes it makes the view visible again. Other pages dismiss the spinner when they
 * finish.
 */
package com.quavador.dca.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kaopiz.kprogresshud.KProgressHUD;

public class CustomWebview extends WebView {
    /**
     * Local asset page shown after a load error; the client callbacks compare against it by exact
     * string to skip the spinner and restore visibility.
     */
    public static final String NO_SERVICE_URL = "file:///android_asset/dca/noService.html";

    public CustomWebview(Context context) {
        super(context);
        initWebView(context);

    }

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    private void initWebView(Context context) {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Before KitKat the platform itself exposes an object under this name to page script;
        // removing it keeps it out of reach of loaded pages.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        WebSettings ws = getSettings();
        // An exception from any settings call is only printed; the rest of the block is skipped,
        // but the client below is still installed.
        try {

            ws.setAllowFileAccess(false);
            ws.setSupportZoom(false);
            ws.setBuiltInZoomControls(false);
            ws.setUseWideViewPort(true);
            //设置webview支持存储
            ws.setDomStorageEnabled(true);
            ws.setLoadWithOverviewMode(true);
            // Pages are always fetched from the network, never from the HTTP cache.
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setPluginState(WebSettings.PluginState.ON);
            ws.setDatabaseEnabled(true);
            // Mode 0 is MODE_PRIVATE, so the geolocation database lives in an app-private
            // directory named "database", which is created if absent.
            ws.setGeolocationDatabasePath(context.getApplicationContext().getDir("database",0).getPath());
            ws.setGeolocationEnabled(true);
            ws.setJavaScriptEnabled(true);
            ws.setSavePassword(false);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setRenderPriority(WebSettings.RenderPriority.HIGH);


            ws.setJavaScriptEnabled(true);
            ws.setSavePassword(false);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setAllowFileAccess(false);
            setVerticalScrollbarOverlay(true);
            ws.setUserAgentString(ws.getUserAgentString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.setWebViewClient(new CustomWebviewClient(context));
    }

    public static class CustomWebviewClient extends WebViewClient {

        private KProgressHUD progressHud;
        private Context context;

        public CustomWebviewClient(Context context) {
            this.context = context;
        }

        private void showProgress() {
            // A new page can start before the previous one finishes, so an open dialog is
            // dismissed first rather than left on screen under the new one.
            if(progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
            progressHud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true);
            progressHud.show();
        }

        private void hideProgress() {
            if(progressHud != null) {
                progressHud.dismiss();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("CustomWebview", "onPageFinished");
            super.onPageFinished(view, url);
            // onPageStarted never gives the no-service page a spinner, so here only other pages
            // dismiss it and take focus for touch input.
            if(!url.equals(NO_SERVICE_URL)) {
                hideProgress();
                view.requestFocusFromTouch();
            }
            if (url.equals(NO_SERVICE_URL)) {
                // 必须再把webview的visiable还原成VISIBLE，不然显示不出失败界面
                view.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("CustomWebview", "onPageStarted");
            super.onPageStarted(view, url, favicon);
            if(!url.equals(NO_SERVICE_URL)) {
                showProgress();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            Log.d("CustomWebview", "onReceivedError : " + errorCode + " " + description);
            // Hiding the view first keeps the engine's own error page from being seen;
            // onPageFinished shows the view again once the fallback page is done.
            view.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.loadUrl(NO_SERVICE_URL);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
}
