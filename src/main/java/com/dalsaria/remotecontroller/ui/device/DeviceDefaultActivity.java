/*
 * Shows a guide page in an embedded web view and sends the user on to the brand list to add a
 * device. initView wires the click handlers and the web view and network listeners, then loads the
 * guide URL. If loading fails, onReceiveError reveals the network view, and its retry callback
 * reloads the same URL and hides that view again. Tapping the brand text or the add button opens
 * BrandListActivity and finishes this screen, so going back from the brand list does not return
 * here.
 */
package com.dalsaria.remotecontroller.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.MyWebView;
import com.dalsaria.remotecontroller.ui.brandlist.BrandListActivity;
import com.dalsaria.remotecontroller.ui.widget.NetworkView;

public class DeviceDefaultActivity extends BaseActivity implements View.OnClickListener, MyWebView.OnMyWebViewListener, NetworkView.OnNetworkListener {

    private DBImageView backImg;
    private DBTextView brandTv;
    private MyWebView webView;
    private NetworkView networkView;
    private Button addBtn;

    /**
     * The web view listener is attached before loadUrl, so callbacks from this first load come to
     * this activity.
     */
    private void initView() {
        backImg = (DBImageView) findViewById(R.id.activity_device_default_back_img);
        brandTv = (DBTextView) findViewById(R.id.activity_device_default_band);
        networkView = (NetworkView) findViewById(R.id.device_default_network);
        backImg.setOnClickListener(DeviceDefaultActivity.this);
        addBtn = (Button) findViewById(R.id.item_device_default_add);
        webView = (MyWebView) findViewById(R.id.item_device_default_webview);
        webView.setListener(DeviceDefaultActivity.this);
        networkView.setOnNetworkListener(this);
        addBtn.setOnClickListener(DeviceDefaultActivity.this);
        brandTv.setOnClickListener(DeviceDefaultActivity.this);
        webView.loadUrl(WebApiConstants.formatHttpWebApi("/ykq/toolkit/guide.html"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_device_default_back_img:
                finish();
                break;
            case R.id.activity_device_default_band:
            // The brand text and the add button fall through to the same branch and lead to the
            // same screen.
            case R.id.item_device_default_add:
                startActivity(new Intent(getActivity(), BrandListActivity.class));
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_defualt);
        initView();
    }

    /**
     * The title and progress callbacks are left empty, so neither is shown on this screen.
     */
    @Override
    public void onReceiveTitle(String title) {

    }

    @Override
    public void onReceiveError() {
        networkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onRetry() {
        // Reloads the same path built by WebApiConstants; the error view shows again only if
        // onReceiveError fires once more.
        webView.loadUrl(WebApiConstants.formatHttpWebApi("/ykq/toolkit/guide.html"));
        networkView.setVisibility(View.GONE);
    }
}
