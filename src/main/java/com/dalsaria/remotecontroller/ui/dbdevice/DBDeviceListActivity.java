/*
 * Shows the list of devices that the presenter produces and turns taps and bus events into scans
 * and connection attempts. onCreate binds the views, injects the presenter, registers with
 * EventBus, sets up pull-to-refresh and asks for location and Wi-Fi permissions; the permission
 * result starts the first scan. Pull-to-refresh, network-change events and taps on placeholder
 * rows also restart the scan. The clicked and connected flags tie a tapped device to the
 * ConnectSuccessEvent that closes the page one second later.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ConnectSuccessEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.NetConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.view.DBDeviceListRecyclerView;
import com.dalsaria.remotecontroller.ui.widget.CustomRefreshView;
import com.dalsaria.remotecontroller.util.NetworkUtil2;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.xlog.XLog;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DBDeviceListActivity extends BaseActivity implements DBDeviceListView {

    @BindView(R.id.db_device_net_tv)
    TextView dbDeviceNetTv;

    @BindView(R.id.manage_list_rv)
    DBDeviceListRecyclerView dbDeviceLocalListRecyclerView;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.parent)
    ConstraintLayout parent;

    /**
     * Package-private rather than private so that the injector in this package can assign it. It
     * must be set before EventBus registration, because a sticky event can be delivered during
     * register.
     */
    DBDevicePresenter presenter;

    private RxPermissions rxPermissions;
    private Disposable disposable;

    /**
     * Page-entry report values, the "from" page and the connect label, sent once from onCreate.
     */
    private final HashMap<String, String> params = new HashMap<>();

    private int pendingRequests = 0;
    /**
     * Set when the user taps a device row; a ConnectSuccessEvent is ignored unless this is set.
     */
    private boolean clicked = false;
    /**
     * Set on the first successful connection; after that, row taps are ignored while the page
     * waits to close.
     */
    private boolean connected = false;
    /**
     * The delayed list update that hasn't run yet, kept so that a newer showDevices call can
     * cancel it.
     */
    private Runnable pendingUpdate;

    /**
     * Stores an empty string in place of a null or empty fromPage, so the report map always gets a
     * value.
     */
    public static void start(Context context, String fromPage) {
        Intent intent = new Intent(context, DBDeviceListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", NullSafeUtils.isEmpty(fromPage) ? "" : fromPage);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_device);
        ButterKnife.bind(this);
        // Injection comes before register(): EventBus hands a stored sticky LongMessageData to
        // onReceiveConnectDevice during register, and that handler calls presenter.
        getViewerComponent().inject(this);
        EventBus.getDefault().register(this);
        initViews();
        //权限初始化
        requestPermissions();
        String fromPage;
        // Falls back to an empty page name if the activity was started without extras, where
        // getExtras() returns null and the lookup throws.
        try {
            fromPage = getIntent().getExtras().getString("from");
        } catch (Exception e) {
            e.printStackTrace();
            fromPage = "";
        }
        params.put(AppConstants.FromPageNames.fromPageKey, fromPage);
        params.put(AppConstants.ConnectNames.connectKey, AppConstants.ConnectNames.connectLabel);
        reportConnect(params);
    }

    private void requestPermissions() {
        rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only if every requested permission is granted; errors are only
        // printed.
        disposable = rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(hasPermissions -> handlePermissionResult(hasPermissions), new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logError(throwable);
                    }

                    public void logError(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The presenter is started in both branches, so the list still loads without permission. Only
     * the network label and the auto-search report depend on the grant.
     */
    private void handlePermissionResult(Boolean hasPermissions) throws Exception {
        if (hasPermissions) {
            dbDeviceNetTv.setText(NetworkUtil2.getNetworkLabel(DBDeviceListActivity.this));
            HashMap<String, String> params = new HashMap<>();
            params.put(AppConstants.ConnectNames.refreshKey, AppConstants.ConnectNames.autoSearchLabel);
            PushSdkManager.getInstance().onEventWithParams("connect", "", params);
        } else {
            showToast(getString(R.string.db_device_failed_get_network_please_authorize));
        }
        presenter.start();
    }

    /**
     * 初始化
     */
    private void initViews() {
        TextView barTitle = findViewById(R.id.bar_title);
        barTitle.setOnClickListener(DBDeviceListActivity::onTitleClick);
        CustomRefreshView headerView = new CustomRefreshView(this);
        headerView.setArrowResource(R.mipmap.icon_arrow);
        headerView.setTextColor(ContextCompat.getColor(this, R.color.color_5D606A));
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The spinner is closed after a fixed 1.5 seconds, whether or not the scan has
                // finished.
                presenter.start();
                refreshLayout.postDelayed(() -> finishRefresh(refreshLayout), 1500);
                HashMap<String, String> params = new HashMap<>();
                params.put(AppConstants.ConnectNames.refreshKey, AppConstants.ConnectNames.manualSearchLabel);
                PushSdkManager.getInstance().onEventWithParams("connect", "", params);


            }

            private void finishRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshLayout.finishRefreshing();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 监听wifi状态被切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNetWorkChange(NetConnectEvent netConnectEvent) {
        // Each network change refreshes the network label and rescans, and is reported as an
        // automatic search.
        dbDeviceNetTv.setText(NetworkUtil2.getNetworkLabel(this));
        presenter.start();

        HashMap<String, String> params = new HashMap<>();
        params.put(AppConstants.ConnectNames.refreshKey, AppConstants.ConnectNames.autoSearchLabel);
        PushSdkManager.getInstance().onEventWithParams("connect", "", params);
    }

    /**
     * 活动外接收到设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveConnectDevice(LongMessageData event) {
        // Removing the sticky copy stops it from being delivered again the next time a subscriber
        // registers. The event goes to the presenter even when it is null.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        presenter.onUserDeviceLoaded(event);
    }

    /**
     * 连接成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectSuccessEvent(ConnectSuccessEvent connectSuccessEvent) {
        //判断是否直接点击连接的
        if (!clicked) {
            // Reached when the success belongs to a connection that was not started by a tap on
            // this page, so nothing is tracked and the page stays open.
            XLog.error("DBDeviceListActivity", "onConnectSuccessEvent not click return");
            return;
        }
        XLog.debug("", "");
        long clickTime = System.currentTimeMillis();
        // The connect analytics event is sent only when the tracker has a non-empty time value for
        // today's key at this moment.
        if (!NullSafeUtils.isEmpty(AnalyticsTracker.getInstance().getTimeValue(AnalyticsTracker.getInstance().getTodayKey(), clickTime))) {
            AnalyticsTracker.getInstance().trackEvent(
                    "dev_connect",
                    "1",
                    AnalyticsTracker.getInstance().getDeviceId(),
                    AnalyticsTracker.getInstance().getTimeValue(AnalyticsTracker.getInstance().getTodayKey(), clickTime),
                    AnalyticsTracker.getInstance().getUserId()
            );
        }

        XLog.error("DBDeviceListActivity", "onConnectSuccessEvent");
        // connected blocks further taps at once. After one second the timer clears clicked and
        // closes the page.
        connected = true;
        io.reactivex.Observable.timer(1L, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                    }

                    @Override
                    public void onNextCompat(Object o) {
                        clicked = false;
                        DBDeviceListActivity.this.finish();
                    }
                });
    }

    /**
     * 点击连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveClick(DBDeviceModel dbDeviceModel) {
        // Once connected, taps are ignored, so a second device can't be selected while the page
        // closes.
        if (connected) {
            XLog.error("DBDeviceListActivity", "onReceiveClick return");
            return;
        }
        // Placeholder rows (no network, no devices, footer) act as retry buttons and rescan. This
        // is how the user retries when pull-to-refresh is turned off for such lists.
        if (DBDeviceModel.TYPE_NONE_NET == dbDeviceModel.getType() || DBDeviceModel.TYPE_NONE == dbDeviceModel.getType() || DBDeviceModel.TYPE_FOOTER == dbDeviceModel.getType()) {
            presenter.start();
            HashMap<String, String> params = new HashMap<>();
            params.put(AppConstants.ConnectNames.refreshKey, AppConstants.ConnectNames.manualSearchLabel);
            PushSdkManager.getInstance().onEventWithParams("connect", "", params);
        } else if (DBDeviceModel.TYPE_DEVICE == dbDeviceModel.getType()) {
            //点击，连接中
            //点击时间
            AnalyticsTracker.getInstance().recordClickTime(System.currentTimeMillis());
            XLog.debug("", "");
            // Set before selectDevice, so the ConnectSuccessEvent that follows passes the clicked
            // check.
            clicked = true;
            presenter.selectDevice(dbDeviceModel);
        }
    }

    @OnClick(R.id.bar_back)
    public void back(View view) {
        finish();
    }


    private static void onTitleClick(View v) {
    }

    public void showLoading(boolean b) {
        showLoadingDialog("");
    }

    public void hideLoading() {
        cancelLoadingView();
    }


    /**
     * Debounces list updates, since a newer call cancels the pending one. models must be
     * non-empty, because its first item is read here and again when the update runs.
     */
    public void showDevices(List<DBDeviceModel> models) {
        if (pendingUpdate != null) {
            dbDeviceLocalListRecyclerView.removeCallbacks(pendingUpdate);
        }
        // Placeholder lists wait 1000 ms and device lists wait 10 ms. Three devices appear after
        // 10 ms with a footer added, the grey background, the network label visible and refresh
        // enabled. A single no-network row waits a second and then gets a white background, a
        // hidden label and refresh disabled.
        long delay = (models.get(0).getItemType() != DBDeviceModel.TYPE_DEVICE ? 1000 : 10);
        dbDeviceLocalListRecyclerView.postDelayed(pendingUpdate = () -> {
            pendingUpdate = null;
            appendAddItem(models);
            parent.setBackgroundColor(ContextCompat.getColor(this, models.get(0).getItemType() != DBDeviceModel.TYPE_DEVICE ? R.color.white : R.color.color_F0F4F7));
            // setList receives the same list that appendAddItem changed, so the footer is part of
            // what is shown.
            dbDeviceLocalListRecyclerView.getMultipleItemQuickAdapter().setList(models);
            dbDeviceLocalListRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            dbDeviceNetTv.setVisibility(models.get(0).getItemType() == DBDeviceModel.TYPE_NONE_NET ? View.GONE : View.VISIBLE);
            refreshLayout.setEnableRefresh(models.get(0).getItemType() == DBDeviceModel.TYPE_DEVICE);
        }, delay);
    }

    /**
     * 添加最后一个item
     */
    private void appendAddItem(List<DBDeviceModel> models) {
        // Changes the caller's list in place, so the list must be mutable; null or empty lists are
        // left alone.
        if (models == null || models.size() <= 0) {
            return;
        }
        // The footer is added only when every row is a real device; any placeholder row means no
        // footer.
        boolean allWan = true;
        for (DBDeviceModel model : models) {
            if (!(model.getType() == DBDeviceModel.TYPE_DEVICE)) {
                allWan = false;
                break;
            }
        }
        //手动添加item
        if (allWan) {
            DBDeviceModel localModel = new DBDeviceModel();
            localModel.setType(DBDeviceModel.TYPE_FOOTER);
            models.add(localModel);
        }
    }


    /**
     * 进入页面就上报Report
     */
    private void reportConnect(HashMap<String, String> pageParams) {
        PushSdkManager.getInstance().onEventWithParams("connect", "", pageParams);
    }

    @Override
    protected void onDestroy() {
        rxPermissions = null;
        // The presenter stops before super.onDestroy. Then the permission request is disposed and
        // the activity leaves EventBus, so no more bus events reach it.
        presenter.stop();
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);

    }
}
