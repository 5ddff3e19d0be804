/*
 * Hosts a ProtocolWebView whose URL, title and title-bar visibility come from the intent extras
 * URL, TITLE and IS_SHOW_TITLE. onCreate finds the views, reads the extras and loads the page.
 * onNewIntent reruns the same read and load steps. Title-bar buttons close the screen, post a
 * PageOpenEvent for the search page, or open DBDeviceListActivity. The OnMyWebViewListener methods
 * drive the progress bar and the title text. onDestroy tears down the WebView.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.dal.http.util.UrlUtil;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

/**
 * Description: <H5>
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener, ProtocolWebView.OnMyWebViewListener {

    private ProgressBar progressBar;// 网页加载进度
    private ProtocolWebView webView;
    private RelativeLayout titleBar;// webview 标题栏
    private TextView titleTextView;// webview 网页标题
    /**
     * Null when the intent has no extras; ProtocolWebView then treats it as a non-app-server URL
     * and sends no token.
     */
    private String url;// 网页 url
    //title
    public static final String TITLE = "title";
    //url
    public static final String URL = "url";
    //show title
    public static final String IS_SHOW_TITLE = "is_show_title";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
        loadUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_webview);
        StatusBarUtil.setLightMode(this, true);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white), true);
        initView();
        initData();
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(url);
        // Semi-transparent background: an alpha of 80 out of 255 (about 31% opaque) over the dark
        // grey-blue 72, 75, 91.
        webView.setBackgroundColor(Color.argb(80, 72, 75, 91));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化
     */
    private void initView() {
        progressBar = findViewById(R.id.title_progress_bar);
        webView = findViewById(R.id.activity_webView);
        titleBar = findViewById(R.id.title_bar);
        titleTextView = findViewById(R.id.textView_title);
        ImageView backTextView = findViewById(R.id.textView_back);
        backTextView.setOnClickListener(this);
    }

    /**
     * 初始化传入的数据
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, url, title and title-bar visibility keep their previous or layout
        // values.
        if (bundle == null) return;
        url = bundle.getString(URL);
        // A missing IS_SHOW_TITLE reads as false, which hides the title bar.
        boolean isShowTitle = bundle.getBoolean(IS_SHOW_TITLE);
        String title = bundle.getString(TITLE);
        titleBar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        titleTextView.setText(title == null ? "" : title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textView_back) {
            finish();
        } else if (v.getId() == R.id.web_title_bar_search) {
            JSInterface.NewContainerInfo newContainerInfo = new JSInterface.NewContainerInfo();
            // The search page opens through a PageOpenEvent on EventBusHelper, with its title bar
            // hidden, not in this activity.
            newContainerInfo.url = UrlUtil.getUrl("/ykq/index/newsearch/fid/1.html");
            newContainerInfo.showTitleBar = "hide";
            EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
        } else if (v.getId() == R.id.web_title_bar_connected_device_list) {
            // Opens the device list on top of this screen, leaving the page in the back stack.
            startActivity(new Intent(this, DBDeviceListActivity.class));
        }
    }

    @Override
    public void onProgressChanged(int mProgress) {
        // The bar hides only at exactly 100; any lower value shows it with that value, so 40 shows
        // the bar at 40.
        if (mProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(mProgress);
        }
    }

    @Override
    public void onReceiveTitle(String mTitle) {
        // A null or empty page title clears the title text instead of leaving the old one.
        titleTextView.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
    }


    @Override
    protected void onDestroy() {

        // The WebView is destroyed before the superclass teardown runs, and it must not be used
        // after this.
        webView.destroy();
        super.onDestroy();
    }
}
