/*
 * Shows an H5 page in a MyWebView with an optional title bar that holds back, search and
 * connected-device buttons, and sends page-triggered payments to the mobile pay SDK. initData
 * reads the intent extras, which set the URL, the title-bar visibility and whether the page came
 * from a push. loadUrl then uses the push flag to add the stored user id and to call the
 * presenter. The injected presenter reports back through onRequestPay and onError, and the WebView
 * reports progress, title and load errors through the listener callbacks. register subscribes to
 * three RxBus event types and to greenrobot EventBus connection events, and onDestroy releases
 * them all.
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

import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.OrderPayEvent;
import com.dalsaria.remotecontroller.event.OrderPrePayEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.util.NetworkUtil2;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.payresult.PayResultWithControllerActivity;
import com.dalsaria.remotecontroller.ui.widget.LightNetworkView;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.google.gson.Gson;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewWithControllerActivity extends BaseActivity3 implements View.OnClickListener, MyWebView.OnMyWebViewListener, WebContract.IWebViewer, LightNetworkView.OnNetworkListener {

    public static final String IS_SHOW_TITLE = "is_show_title";
    public static final String IS_SHOW_TITLE_SEARCH = "is_show_title_search";
    public static final String TITLE = "title";
    public static final String URL = "url";
    //是否来自推送
    public static final String FROM_PUSH = "from_push";
    //是否推送vip页面
    public static final String VIP_PUSH = "vip_push";
    public static final String USER_LOGIN = "user_need_login";
    /**
     * Only the exact string "1" counts as from-push. initData may overwrite this with null when
     * the extra is absent, which every check accepts through "1".equals.
     */
    private String fromPush = "0";
    /**
     * Stays null when the intent has no extras, so loadUrl checks for null before testing the
     * path.
     */
    private String url;
    /**
     * Only "1" appends the user id to a pushed URL. This may also become null from initData, which
     * is treated as not "1".
     */
    private String userNeedLogin = "0";
    private ProgressBar progressBar;
    private MyWebView webView;
    private RelativeLayout titleBar;
    private ImageView titleBarSearch;
    private ImageView titleBarConnectList;
    private TextView titleTextView;
    private LightNetworkView networkView;

    /**
     * Not private because WebViewWithControllerActivity_MembersInjector assigns it directly.
     */
    WebPresenter webPresenter;

    //微信支付相关
    private PayOrder payOrder;
    private SubscriptionManager<OrderPayEvent> orderPayEventRxBusSubscription;
    private SubscriptionManager<OrderPrePayEvent> orderPrePayEventRxBusSubscription;
    private SubscriptionManager<UserInfoEvent> wxLoginEventRxBusSubscription;

    /**
     * Re-reads the extras and reloads the page when the activity gets a new intent instead of
     * being recreated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
        loadUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        StatusBarUtil.setTranslucent(this, true);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white), true);

        // Injection must come before bind, since webPresenter is null until the component assigns
        // it.
        getViewerComponent().inject(this);
        webPresenter.bind(this);

        // initView must run before initData, because initData sets the visibility and text of the
        // views it looks up. register runs after both, so its handlers can use webView and url.
        initView();
        initData();
        register();

        // The listener is attached before loadUrl so the first page's progress, title and errors
        // reach this activity.
        webView.setActivityToFinish(this);
        webView.setListener(this);

        loadUrl();
    }

    /**
     * Non-push pages, and push pages with no stored user (id -1), load url unchanged. For a
     * logged-in push user, a userNeedLogin of "1" appends the id, and in both logged-in cases the
     * stored token goes to requestIgnore. Example: url "…/vip?a=1", id 42 and flag "1" load
     * "…/vip?a=1&userid=42".
     */
    private void loadUrl() {
        if ("1".equals(fromPush)) {
            long userId = SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L);
            if (-1 == userId) {
                webView.loadUrl(url);
            } else {
                if ("1".equals(userNeedLogin)) {
                    // Appending with & assumes url already has a query string.
                    webView.loadUrl(url + "&userid=" + SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L));
                    webPresenter.requestIgnore(SpUtils.getDefaultString("token", ""));
                } else {
                    webView.loadUrl(url);
                    webPresenter.requestIgnore(SpUtils.getDefaultString("token", ""));
                }
            }
        } else {
            webView.loadUrl(url);
        }
        // The conndesc and help pages get an opaque white background, or day mode when the
        // settings extension exists. Every other page gets a tint with alpha 80 of 255, about 31%
        // opaque.
        if (null != url && (url.contains("/ykq/h5/conndesc")
                || url.contains("/ykq/h5/help.html")))
        {
            if (null == webView.getSettingsExtension()) {
                webView.setBackgroundColor(Color.argb(255, 255, 255, 255));
            } else {
                webView.getSettingsExtension().setDayOrNight(true);
            }
        } else {
            webView.setBackgroundColor(Color.argb(80, 72, 75, 91));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新连接状态显示
        titleBarConnectList.setImageResource(WanConnectionManager.getInstance().isConnected()? R.mipmap.ic_connect : R.mipmap.ic_disconnect);
    }

    /**
     * Each subscription handle is kept in a field so onDestroy can unregister it.
     */
    private void register() {
        //订单注册
        orderPrePayEventRxBusSubscription = EventBusHelper.getInstance().register(OrderPrePayEvent.class);
        // Pre-pay events are observed on the io scheduler, so requestOrder and the presenter call
        // run off the main thread.
        orderPrePayEventRxBusSubscription
                .observeOn(RxSchedulers.io())
                .subscribeOn(RxSchedulers.mainThread())
                .subscribe((Consumer<OrderPrePayEvent>) orderPrePayEvent -> requestOrder(orderPrePayEvent));
        orderPayEventRxBusSubscription = EventBusHelper.getInstance().register(OrderPayEvent.class);
        // A pay event opens the result screen with the stored payOrder, also delivered on the io
        // scheduler.
        orderPayEventRxBusSubscription
                .observeOn(RxSchedulers.io())
                .subscribeOn(RxSchedulers.mainThread())
                .subscribe((Consumer<OrderPayEvent>) orderPayEvent -> toResult());
        wxLoginEventRxBusSubscription = EventBusHelper.getInstance().register(UserInfoEvent.class);
        // Login results are observed on the main thread because the handler drives the WebView.
        wxLoginEventRxBusSubscription
                .observeOn(RxSchedulers.mainThread())
                .subscribeOn(RxSchedulers.mainThread())
                .subscribe((Consumer<UserInfoEvent>) userInfoEvent -> {
                    // The page first gets the token through the SYNCLOGINSTATUS script and is then
                    // reloaded. Push pages reload with the user id and also call requestIgnore,
                    // like loadUrl does.
                    if ("1".equals(fromPush)) {
                        webView.loadUrl(String.format(NativeToJs.SYNCLOGINSTATUS, SpUtils.getDefaultString("token", "")));
                        webView.loadUrl(url + "&userid=" + SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L));
                        webPresenter.requestIgnore(SpUtils.getDefaultString("token", ""));
                    } else {
                        webView.loadUrl(String.format(NativeToJs.SYNCLOGINSTATUS, SpUtils.getDefaultString("token", "")));
                        webView.loadUrl(url);
                    }
                });

        // Needed for dealConnect. EventBus throws if the same subscriber registers twice, so this
        // may run only once per instance.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends the order as JSON under the OrderInfo key. If onRequestPay has not run, Gson writes
     * the string "null".
     */
    private void toResult() {
        Intent intent = new Intent(this, PayResultWithControllerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("OrderInfo", new Gson().toJson(payOrder));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.title_progress_bar);
        webView = (MyWebView) findViewById(R.id.activity_webView);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        titleTextView = (TextView) findViewById(R.id.textView_title);
        networkView = (LightNetworkView) findViewById(R.id.activity_webView_network);
        titleBarSearch = (ImageView) findViewById(R.id.web_title_bar_search);
        titleBarConnectList = (ImageView) findViewById(R.id.web_title_bar_connected_device_list);
        ImageView backImageView = (ImageView) findViewById(R.id.textView_back);

        networkView.setOnNetworkListener(this);
        backImageView.setOnClickListener(this);
        titleBarSearch.setOnClickListener(this);
        titleBarConnectList.setOnClickListener(this);
    }

    /**
     * With no extras it returns early and the fields keep their earlier values, which are the
     * defaults on first launch. Missing strings come back null and missing booleans false, which
     * hides the title bar and the search icon.
     */
    private void initData() {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }
        fromPush = b.getString(FROM_PUSH);
        url = b.getString(URL);
        userNeedLogin = b.getString(USER_LOGIN);
        boolean isShowTitle = b.getBoolean(IS_SHOW_TITLE);
        boolean isShowSearch = b.getBoolean(IS_SHOW_TITLE_SEARCH);
        String title = b.getString(TITLE);
        titleBar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        titleBarSearch.setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
        titleTextView.setText(title == null ? "" : title);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tells the H5 page before finishing, the same as onBackPressed does.
        if (R.id.textView_back == viewId) {
            webView.nativeViewClose();//通知h5页面，返回键作用
            finish();
        } else if (R.id.web_title_bar_search == viewId) {
            //设置窗口需要去掉主标题
            JSInterface.NewContainerInfo info = new JSInterface.NewContainerInfo();
            info.url = TyHosts.withBaseUrl("/ykq/index/newsearch/fid/1.html");
            info.showTitleBar = "hide";
            EventBusHelper.getInstance().post(new PageOpenEvent(info));
        } else if (R.id.web_title_bar_connected_device_list == viewId) {
            startActivity(new Intent(this, DBDeviceListActivity.class));
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Hides the bar only at exactly 100. Any other value shows it with that progress.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceiveTitle(String title) {
        titleTextView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void onReceiveError() {
        // Shows the error view, which stays until onRetry finds a connection.
        networkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        webView.nativeViewClose();
        super.onBackPressed();
    }

    @Override
    public void onRequestPay(PayOrder payOrder) {
        this.payOrder = payOrder;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        PayReq request = new PayReq();
        request.appId = payOrder.getAppId();
        request.partnerId = payOrder.getPartnerId();
        request.prepayId= payOrder.getPrepayId();
        request.nonceStr= payOrder.getNonceStr();
        request.timeStamp= payOrder.getTimeStamp()+"";
        request.packageValue = payOrder.getPackageValue();
        request.sign= payOrder.getSign();
        msgApi.sendReq(request);
    }

    @Override
    public void onError(int stringId) {
        showToast(stringId);
    }

    public void requestOrder(OrderPrePayEvent event) {
        // Runs on the io scheduler set in register.
        webPresenter.requestPay(event);
    }

    @Override
    public void onRetry() {
        // When offline, retry does nothing and the error view stays visible.
        if (!NetworkUtil2.isNetworkConnected(this)) {
            return;
        }
        networkView.setVisibility(View.GONE);
        webView.reload();
    }

    /**
     * Runs on the main thread because it changes an ImageView. It ignores the event's contents and
     * re-reads the connection manager, as onResume does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent connectEvent){
        //刷新连接状态显示
        titleBarConnectList.setImageResource(WanConnectionManager.getInstance().isConnected()? R.mipmap.ic_connect : R.mipmap.ic_disconnect);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first. Each bus handle is released only if register created it,
        // and the EventBus unregister matches the register call.
        webView.destroy();
        super.onDestroy();
        if (null != orderPayEventRxBusSubscription) {
            EventBusHelper.getInstance().unregister(OrderPayEvent.class, orderPayEventRxBusSubscription);
        }
        if (null != orderPrePayEventRxBusSubscription) {
            EventBusHelper.getInstance().unregister(OrderPrePayEvent.class, orderPrePayEventRxBusSubscription);
        }
        if (null != wxLoginEventRxBusSubscription) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, wxLoginEventRxBusSubscription);
        }
        EventBus.getDefault().unregister(this);
    }
}
