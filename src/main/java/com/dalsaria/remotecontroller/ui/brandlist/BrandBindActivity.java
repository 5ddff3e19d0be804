/*
 * Links a brand account inside a WebView, then completes the link through DCAUtil. The brand comes
 * from one of two sources. A deep link carries a productid query parameter, and BrandBindPresenter
 * fetches that brand and returns it in onRequestBrandResponse. Otherwise it arrives as a JSON
 * BrandModel extra. bindBrandAccount loads an authorization URL built from the brand. When the
 * page later navigates to a URL containing /account-link/v1, MyWebviewClient stops that navigation
 * and passes the URL to bindSmartHomeAccount. On success the updated BrandModel is posted on
 * RxBus2 and the screen closes. Load errors reveal NetworkView, whose retry reloads the URL.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.quavador.dca.web.CustomWebview;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.bean.UserDeviceInfoModel;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.provider.bll.info.NetUtil;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.main.device.DialogTipsFragment;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;
import com.dalsaria.remotecontroller.util.DCAUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;

import java.net.URLEncoder;

import javax.inject.Inject;

public class BrandBindActivity extends BaseActivity implements BrandBindContract.IBrandBindViewer, NetworkView.OnNetworkListener {
    @Inject
    BrandBindPresenter brandBindPresenter;
    private DBImageView backImg;
    private CustomWebview customWebview;
    /**
     * Set from the intent extra or from the presenter's response; every URL build and the success
     * callback read it.
     */
    private BrandModel brandModel;
    private NetworkView networkView;
    /**
     * Created on first use and reused for later tips.
     */
    private DialogTipsFragment dialogTipsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_bind);

        initView();
    }


    private void initView() {
        backImg = findViewById(R.id.activity_brand_bind_back_img);
        customWebview = findViewById(R.id.activity_brand_bind_webview);
        backImg.setOnClickListener(v -> finish());
        networkView = findViewById(R.id.activity_brand_bind_network);
        networkView.setOnNetworkListener(this);
        customWebview.setWebViewClient(new MyWebviewClient(this));
        Intent intent = getIntent();
        // Deep-link entry: the brand has to be fetched first, so URL loading waits until
        // onRequestBrandResponse.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            String productid = uri.getQueryParameter("productid");
            // A deep link without productid has nothing to bind, so the screen closes at once.
            if (TextUtils.isEmpty(productid)) {
                finish();
                return;
            }
            brandBindPresenter.onRequestBrandInfo(productid);
        } else {
            // In-app entry: BrandListActivity passes the brand as JSON under this key.
            String BrandModel = getIntent().getStringExtra("BrandModel");
            brandModel = GsonHelper.getGson().fromJson(BrandModel, BrandModel.class);
            bindBrandAccount();
        }
    }

    /**
     * Chooses the query joiner. An authAddr with no '?' gets '?state=none&...', and one that
     * already has a query gets '&state=none&...', so the result holds a single '?'.
     */
    private String appendUrl() {
        if (!brandModel.getAuthAddr().contains("?")) {
            return "%authAddr%?state=none&client_id=%client_id%&response_type=code&redirect_uri=%redirect_uri%";
        }
        return "%authAddr%&state=none&client_id=%client_id%&response_type=code&redirect_uri=%redirect_uri%";
    }

    private void bindBrandAccount() {
        // Fills the placeholders. Only the callback address is URL-encoded, because it travels as
        // a query value.
        String url = appendUrl().replace("%authAddr%", brandModel.getAuthAddr())
                .replace("%client_id%", brandModel.getClientId())
                .replace("%redirect_uri%", URLEncoder.encode(brandModel.getCallbackAddr()));
        String brandScope = brandModel.getScope();
        // Scope words are joined with commas and wrapped in braces, so "read write" becomes
        // "&scope={read,write}"; an empty scope adds nothing.
        String scope = brandScope.replace(" ", ",");
        if (!TextUtils.isEmpty(scope)) {
            url = url + "&scope={" + scope + "}";
        }
        customWebview.loadUrl(url);
    }

    private void bindSmartHomeAccount(String url) {
        // Without a stored token the user is not logged in, so a LoginShowEvent is posted and no
        // binding is attempted.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return;
        }
        // The user record is stored under a key equal to the saved userId, so the code reads
        // userId first and then the entry under that key.
        UserDeviceInfoModel model = GsonHelper.getGson().fromJson(SpUtil.getString(SpUtil.getString("userId", ""), ""), UserDeviceInfoModel.class);
        // A missing record or missing device info means there is no device to bind to, so only a
        // tip dialog is shown.
        if (model == null || model.getDeviceInfoModel() == null) {
            showTipDialog(getString(R.string.iot_disconnect), getString(R.string.confirm_know));
            return;
        }
        showLoadingDialog("");
        // The listener is registered on the DCAUtil singleton before the bind call starts, so the
        // result can reach this screen.
        DCAUtil.getInstance().setDCABrandBindListener(new DCAUtil.DCABrandBindListener() {
            @Override
            public void bindFailed(String message) {
                cancelLoadingDialog();
                showToast(getResources().getString(R.string.brand_bind_failed));
            }

            @Override
            public void bindSuccess() {
                brandModel.setAccountBinded(true);
                cancelLoadingDialog();
                showToast(getResources().getString(R.string.brand_bind_success));

                // The bind_device flag and the RxBus2 post let other screens see the new binding;
                // BrandListActivity subscribes to BrandModel events.
                SpUtil.putBoolean("bind_device", true);
                RxBus2.get().post(brandModel);
                finish();
            }
        });
        // The skill version is passed as a string built by concatenation.
        DCAUtil.getInstance().bindSmartHomeAccount(url, brandModel.getSkillVersion() + "");
    }

    @Override
    public void onRequestBrandResponse(BrandModel brandModel) {
        this.brandModel = brandModel;
        bindBrandAccount();
    }

    @Override
    public void onRetry() {
        if (!NetUtil.isNetAvailable(this)) {
            return;
        }
        networkView.setVisibility(View.GONE);
        bindBrandAccount();
    }

    class MyWebviewClient extends CustomWebview.CustomWebviewClient {

        public MyWebviewClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            networkView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling drops any page with a certificate error instead of loading it.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the account-link URL; the URL itself
            // goes to the DCA bind.
            if (url.contains("/account-link/v1")) {
                bindSmartHomeAccount(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Arguments are replaced on every call, so the dialog shows the latest content and action
     * text.
     */
    public void showTipDialog(String content, String action) {
        if (dialogTipsFragment == null) {
            dialogTipsFragment = new DialogTipsFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Content", content);
        bundle.putString("Action", action);
        dialogTipsFragment.setArguments(bundle);
        dialogTipsFragment.show(getSupportFragmentManager(), "BrandBind");
    }
}
