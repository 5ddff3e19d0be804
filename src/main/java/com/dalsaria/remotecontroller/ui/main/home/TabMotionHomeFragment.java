/*
 * Shows the home tab's controlled device, drives the WAN long connection to it, and routes taps on
 * shortcut apps, strategies and toolbox functions. The saved device is a LongMessageData stored as
 * JSON in preferences under "&user_device". When none is stored, a device search starts through
 * the presenter; when one is stored, the screen shows it and either reports it as connected or
 * starts a connection. refreshDeviceState is the hub: onResume, ConnectEvent, network changes,
 * taps and presenter or WAN callbacks all end there, and the flags canAutoConnect, isFirstConnect,
 * manualRetry and retryPending decide whether it connects, records a failure or shows a dialog.
 * EventBus registration lasts from onStart to onStop, while the WAN listener lasts from
 * onViewCreated to onDestroyView.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.ConnectSuccessEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.SelectSpecialEvent;
import com.dalsaria.remotecontroller.event.SelectSystemEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageListener;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.HomeTypeModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.StrategyModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.NetConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.RefreshInstallAppEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.SelectAppRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.report.CodeMapper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.main.app.AppAllActivity;
import com.dalsaria.remotecontroller.ui.main.manager.AppManageActivity;
import com.dalsaria.remotecontroller.ui.main.view.HomeRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RequestPermissionEvent;
import com.dalsaria.remotecontroller.ui.widget.ConnectState;
import com.dalsaria.remotecontroller.ui.widget.ConnectView;
import com.dalsaria.remotecontroller.ui.widget.MotionDeviceNameTextView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.NetworkUtil2;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.remotecontroller.util.ToolboxActionHandler;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TabMotionHomeFragment extends BaseFragment implements WanMessageListener, TabMotionHomeContract.TabMotionHomeView, HomeRecyclerView.HomeItemListener {
    private static final String TAG = TabMotionHomeFragment.class.getSimpleName();
    private Activity activity;
    /**
     * True once refreshDeviceState has started a search because no device was saved; cleared when
     * the saved device is found connected. It picks which retry flag a tap on the failed state
     * sets, and it gates the delayed expansion of the motion layout.
     */
    private boolean isFirstConnect = false;
    /**
     * One-shot gate for starting a connection or search. It is set in onViewCreated, by a tap on
     * the failed state and when the network returns. It is consumed when a connect starts, when a
     * search fails, or after the fallback reconnect in onConnectClosed. While it is false, a later
     * refresh takes the failure path instead of connecting again.
     */
    private boolean canAutoConnect;
    @BindView(R.id.tv_device_name)
    MotionDeviceNameTextView deviceNameTv;
    @BindView(R.id.tv_device_state)
    ConnectView deviceStateView;
    @BindView(R.id.deviceManager)
    AppCompatTextView deviceManagerTv;
    @BindView(R.id.iv_device_pic)
    LottieAnimationView devicePicImg;
    @BindView(R.id.tv_network)
    AppCompatTextView networkTv;
    @BindView(R.id.homeRecyclerView)
    HomeRecyclerView homeRecyclerView;
    @Inject
    TabHomePresenter presenter;
    @BindView(R.id.motionLayout)
    MotionLayout motionLayout;
    /**
     * Set in onPause and cleared in onResume; both failure dialogs return early while it is true.
     */
    private boolean isPaused;
    /**
     * Set by tapping the failed state during the first-connect phase; together with isFirstConnect
     * it makes the next failure show the auto-connect-failed dialog. Network events clear it.
     */
    private boolean manualRetry = false;

    /**
     * Set by tapping the failed state after the first connect; the next failure then shows the
     * reconnect dialog. Network events clear it.
     */
    private boolean retryPending = false;
    /**
     * Created only once per fragment instance because of the null check in onCreateView; each
     * UserInfoEvent reloads the home data.
     */
    private SubscriptionManager<UserInfoEvent> userInfoSubscription;
    /**
     * Epoch millis at which the latest connect attempt began; with connectEndTime it yields the
     * duration sent in "dev_connect".
     */
    private long connectStartTime;
    private long connectEndTime;
    /**
     * Shared map for analytics reports; every report clears it first, so no keys leak from one
     * report into the next.
     */
    private final HashMap<String, String> statParams = new HashMap<>();
    /**
     * The next three fields are sent as strings in "dev_connect": 1 or 0 for device saved, host IP
     * missing, and connected.
     */
    private int deviceStatus;
    private int hostNameMissing;
    private int connectedFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // Injection must come before presenter.bind, and ButterKnife.bind must come before the
        // recycler view is used, because binding is what fills that field.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_home_motion, null);
        getViewerComponent().inject(this);
        ButterKnife.bind(this, inflate);
        presenter.bind(this);
        homeRecyclerView.setOnItemAddListener(this);
        if (userInfoSubscription == null) {
            userInfoSubscription =
                    EventBusHelper.getInstance().register(UserInfoEvent.class);
            // The chain ends on the main thread, so presenter.refreshHomeData runs there.
            userInfoSubscription
                    .observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new SafeSubscriber<UserInfoEvent>() {
                        @Override
                        public void accept(UserInfoEvent response) {
                            presenter.refreshHomeData();
                        }
                    });
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removed again in onDestroyView.
        WanConnectionManager.getInstance().addListener(this);
        canAutoConnect = true;
        // When a transition completes, the view's current state is applied again, so ConnectView
        // re-renders after the layout change.
        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                deviceStateView.setConnectState(deviceStateView.getElementState());
            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int startId, boolean fwd, float progress) {
            }
        });
        presenter.loadHomeTypes();
        // Gson returns null for an empty string, so a missing preference means no saved device.
        // With a device, a layout still near its start (progress below 0.1) jumps to the end: 0.05
        // becomes 1, while 0.5 is left alone.
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        if (longMessageData != null) {
            if (motionLayout.getProgress() < 0.1) {
                motionLayout.setProgress(1.0f);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (com.imuxuan.floatingview.c.a().c() != null) {
            com.imuxuan.floatingview.c.a().b(getActivity());
        }
        // Toolbox connect requests open the go-connect prompt, and vibration requests vibrate this
        // fragment; both hooks are set again on every resume.
        ToolboxActionHandler.getInstance().setConnectListener(() -> this.checkDeviceOrPrompt());

        ToolboxActionHandler.getInstance().setVibratorListener(() -> this.vibrateFeedback());

        StatusBarUtil.setStatusBarMode(activity);
        refreshDeviceState();
    }

    /**
     * 连接请求回调：提示连接设备
     */
    private void checkDeviceOrPrompt() {
        showGoConnectDialog();
    }

    /**
     * 震动反馈回调
     */
    private void vibrateFeedback() {
        vibrate();
    }

    /**
     * Parses the saved device before anything else. With no device it starts a search, or returns
     * if auto-connect is off. With a device it shows the device and then takes one of three paths:
     * connected, start a connection, or record a failure with an optional dialog.
     */
    private void refreshDeviceState() {
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        // Also covers calls that arrive before ButterKnife has bound the views.
        if (DeviceUtils.isActivityDestroyed(activity) || deviceNameTv == null) {
            return;
        }
        if (longMessageData == null) {
            deviceStatus = 0;
            hostNameMissing = 0;
            // Reached after a failed search: the search-failed UI stays as it is until a tap or a
            // network change enables auto-connect again.
            if (!canAutoConnect) {
                return;
            }

            isFirstConnect = true;

            showSearchAnimation();
            presenter.loadDeviceList();
            deviceNameTv.setText(getString(R.string.main_search_device));
            deviceStateView.setVisibility(View.GONE);
            statParams.clear();
            statParams.put(AppConstants.ConnectNames.autoSearchStartKey, AppConstants.ConnectNames.autoSearchStartLabel);
            // Reports that an automatic search has started.
            reportEvent("connect", "连接", statParams);
        } else {
            deviceStatus = 1;
            stopSearchAnimation();
            // The device_icon resource is a format string filled with the device model; loading
            // errors fall back to the default image.
            String deviceUrl = String.format(activity.getString(R.string.device_icon), longMessageData.getDeviceModel());
            GlideApp.with(activity).load(deviceUrl)
                    .placeholder(R.mipmap.img_default_device).apply(new GlideOptions().transforms(new CircleCrop()))
                    .error(R.mipmap.img_default_device).into(devicePicImg);
            deviceNameTv.setText(String.format("%s %s", longMessageData.getDeviceInfo().getDeviceName()
                    , longMessageData.getDeviceInfo().getDeviceModel()));
            deviceStateView.setVisibility(View.VISIBLE);
            if (WanConnectionManager.getInstance().isConnected()) {
                deviceStateView.setConnectState(ConnectState.ElementState.CONNECTED);
                connectedFlag = 1;
                connectEndTime = System.currentTimeMillis();
                // If no IP can be extracted from the host name, hostNameMissing becomes 1 and the
                // IP label is not updated.
                if (TextUtils.isEmpty(StringFormatUtils.extractIpAddress(longMessageData.getDeviceInfo().getHostName()))) {
                    hostNameMissing = 1;
                } else {
                    hostNameMissing = 0;
                    networkTv.setVisibility(View.VISIBLE);
                    networkTv.setText(String.format("%s%s", getString(R.string.db_device_ip_address), StringFormatUtils.extractIpAddress(longMessageData.getDeviceInfo().getHostName())));
                }
                // Only on the first connect, and only while the layout is collapsed, does it
                // expand after 1 s; resetMotionProgress checks again because the view may be gone
                // by then.
                if (motionLayout.getProgress() < 0.1) {
                    if (isFirstConnect) {
                        motionLayout.postDelayed(() -> resetMotionProgress(), 1000L);
                    }
                }

                isFirstConnect = false;
                // The event is sent only when getConnectDuration yields a value. For example,
                // start 1000 and end 3500 give "2500".
                if (!NullSafeUtils.isEmpty(getConnectDuration())) {
                    AnalyticsTracker.getInstance().trackEvent("dev_connect", intToString(connectedFlag), intToString(deviceStatus), getConnectDuration(), intToString(hostNameMissing));
                }
            } else {
                // Consumes the gate and stamps the start time before anything else, so a second
                // refresh during the attempt takes the failure path.
                if (canAutoConnect) {
                    canAutoConnect = false;
                    connectStartTime = System.currentTimeMillis();
                    // An attempt already in progress is not restarted.
                    if (deviceStateView.getElementState() == ConnectState.ElementState.CONNECTING) {
                        return;
                    }
                    deviceStateView.setConnectState(ConnectState.ElementState.CONNECTING);

                    if (NetworkUtil2.isWifiConnected(activity)) {
                        networkTv.setText(NetworkUtil2.getWifiName(activity));
                        // The label is hidden when the Wi-Fi name contains the marker substring.
                        networkTv.setVisibility(NetworkUtil2.getWifiName(activity).contains("未知") ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        networkTv.setVisibility(View.VISIBLE);
                        networkTv.setText(getString(R.string.not_wifi));
                    }
                    startConnect(longMessageData);
                } else {
                    connectedFlag = 0;
                    // If the state is already failed, only the duration is reported again, so no
                    // dialog repeats.
                    if (deviceStateView.getElementState() == ConnectState.ElementState.CONNECT_FAILED) {
                        connectEndTime = System.currentTimeMillis();
                        if (!NullSafeUtils.isEmpty(getConnectDuration())) {
                            AnalyticsTracker.getInstance().trackEvent("dev_connect", intToString(connectedFlag), intToString(deviceStatus), getConnectDuration(), intToString(hostNameMissing));
                        }
                        return;
                    }

                    if (NetworkUtil2.isWifiConnected(activity)) {
                        networkTv.setText(NetworkUtil2.getWifiName(activity));
                        networkTv.setVisibility(NetworkUtil2.getWifiName(activity).contains("未知") ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        networkTv.setVisibility(View.VISIBLE);
                        networkTv.setText(getString(R.string.not_wifi));
                    }
                    deviceStateView.setConnectState(ConnectState.ElementState.CONNECT_FAILED);

                    connectEndTime = System.currentTimeMillis();
                    if (!NullSafeUtils.isEmpty(getConnectDuration())) {
                        AnalyticsTracker.getInstance().trackEvent("dev_connect", intToString(connectedFlag), intToString(deviceStatus), getConnectDuration(), intToString(hostNameMissing));
                    }
                    // A tap during the first-connect phase leads to the auto-connect-failed
                    // dialog; a later tap leads to the reconnect dialog. Without a tap, no dialog
                    // appears.
                    if (isFirstConnect && manualRetry) {
                        showAutoConnectFailedDialog();
                    } else if (retryPending) {
                        showReconnectDialog();
                    }
                }
            }
        }
    }

    /**
     * Runs 1 s after it is posted, so the activity and the layout are checked again.
     */
    private void resetMotionProgress() {
        if (getActivity() != null && motionLayout != null) {
            motionLayout.setProgress(1f);
        }
    }

    public void requestLocationPermission() {
        // Asks only when fine location is missing; the network label is refreshed whatever the
        // user grants.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(this::onPermissionResult);
        }
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (NetworkUtil2.isWifiConnected(activity)) {
            networkTv.setText(NetworkUtil2.getWifiName(activity));

            networkTv.setVisibility(NetworkUtil2.getWifiName(activity).contains("未知") ? View.INVISIBLE : View.VISIBLE);
        } else {
            networkTv.setText(getString(R.string.not_wifi));
            networkTv.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchAnimation() {
        // Reads the saved device again, so the looping search animation plays only while no device
        // is stored; stopSearchAnimation ends it.
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        if (!DeviceUtils.isActivityDestroyed(activity) && longMessageData == null) {
            devicePicImg.setAnimation("search.json");
            devicePicImg.setRepeatCount(LottieDrawable.INFINITE);
            devicePicImg.playAnimation();
        } else {
            DebugLog.log("getActivity isDestroy");
        }
    }

    private void stopSearchAnimation() {
        if (devicePicImg != null) {
            devicePicImg.cancelAnimation();
        }
    }

    @OnClick({R.id.iv_device_pic, R.id.tv_device_state, R.id.deviceManager, R.id.tv_network, R.id.tv_device_name})
    public void onClick(View view) {
        // A 500 ms throttle drops repeated taps.
        if (ClickThrottleUtils.isWithinInterval(500L))
            return;
        switch (view.getId()) {
            case R.id.iv_device_pic:
            case R.id.tv_device_state:
            case R.id.tv_network:
            case R.id.tv_device_name:
                handleDeviceClick();
                break;
            case R.id.deviceManager:
                openDeviceList();
                break;
            default:
                break;
        }
    }

    private void handleDeviceClick() {
        // A tap on a failed state sets the retry flag for the current phase and re-enables
        // auto-connect, so the refresh starts a new attempt. In the DEFAULT state a tap does
        // nothing.
        if (deviceStateView.getElementState() == ConnectState.ElementState.CONNECT_FAILED) {
            if (isFirstConnect) {
                manualRetry = true;
            } else {
                retryPending = true;
            }
            canAutoConnect = true;
            refreshDeviceState();
        } else if (deviceStateView.getElementState() == ConnectState.ElementState.CONNECTED
                || deviceStateView.getElementState() == ConnectState.ElementState.CONNECTING
                || deviceStateView.getElementState() == ConnectState.ElementState.NO_DEVICE_FAILED) {
            openDeviceList();
        }
    }

    @Override
    public void onAppMoreClick() {
        if (ClickThrottleUtils.isWithinInterval(500L))
            return;
        // -1 is the sentinel for no logged-in user, which raises the login prompt.
        long userinfo = SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L);
        if (-1 == userinfo) {
            EventBusHelper.getInstance().post(new LoginShowEvent());  //先登录
            return;
        }
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        if (longMessageData == null) {
            showGoConnectDialog();
        } else {
            AppAllActivity.start(getContext());
        }
    }

    /**
     * app选中按钮
     */
    @Override
    public void onAppClick(AppInfoModel appInfoModel) {
        if (ClickThrottleUtils.isWithinInterval(500L))
            return;
        // appid 0 marks the add tile; this path needs a login and a saved device.
        if (appInfoModel.getAppid() == 0) {//新增按钮
            long userinfo = SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L);
            if (-1 == userinfo) {
                EventBusHelper.getInstance().post(new LoginShowEvent());  //先登录
                return;
            }
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
            if (longMessageData == null) {
                showGoConnectDialog();
            } else {
                AppManageActivity.start(getContext());
            }
            statParams.clear();
            statParams.put(AppConstants.FunctionNames.addShortcutKey, AppConstants.FunctionNames.addShortcutLabel);
        } else {
            vibrate();
            // The app's jump config is sent over the WAN connection before the controller screen
            // opens.
            sendLongMessageCommand("App", WanMessageProtocol.APP.OPEN_APP, appInfoModel.getJumpConfig());
            statParams.clear();
            statParams.put(AppConstants.FunctionNames.openAppKey, "打开-" + appInfoModel.getApptitle());
            openShortcutApp();
        }
        // Both branches report here, except the early login return.
        reportEvent("toolbox", "工具箱", statParams);
    }

    /**
     * 打开快捷应用
     */
    private void openShortcutApp() {
        ControllerActivity.start(getContext(), "快捷应用");
    }

    @Override
    public void onStrategyClick(StrategyModel strategyModel) {
        // Uses a longer 1500 ms throttle; a live connection is required, not just a saved device.
        if (ClickThrottleUtils.isWithinInterval(1500L))
            return;
        if (!WanConnectionManager.getInstance().isConnected()) {
            showGoConnectDialog();
            return;
        }
        JSInterface.NewContainerInfo newContainerInfo = new JSInterface.NewContainerInfo();
        newContainerInfo.title = strategyModel.getTitle();
        newContainerInfo.url = strategyModel.getH5_link();
        EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
        AnalyticsTracker.getInstance().trackStrategyClick(strategyModel.getTitle());
    }

    @Override
    public void onFunItemClick(int position, FunModel funModel) {
        // Analytics are recorded only when the handler reports the function as handled.
        if (ToolboxActionHandler.getInstance().handleFunction(funModel, getActivity())) {
            AnalyticsTracker.getInstance().trackFunClick(CodeMapper.getInstance().toCode(funModel.getType()), String.valueOf(position));
        }
    }

    @Override
    public void onFunItemAdd(int position, FunModel funModel) {
        if (ToolboxActionHandler.getInstance().handleFunction(funModel, getActivity())) {
            AnalyticsTracker.getInstance().trackFunAdd(CodeMapper.getInstance().toCodeIgnoreCase(funModel.getType()), String.valueOf(position));
        }
    }


    @Override
    public void onHomeTypeClick(int position, HomeTypeModel homeTypeModel) {
        // Clears the red dot and redraws only that row.
        homeTypeModel.setShowRed(false);
        homeRecyclerView.getMultipleItemQuickAdapter().notifyItemChanged(position);
    }

    private void startConnect(LongMessageData longMessageData) {
        // Stores the device URL, or the placeholder host when the URL is empty, then connects and
        // starts the presenter's timeout watch.
        SpUtils.putDefaultString("key_long_connect_url", NullSafeUtils.isEmpty(longMessageData.getDeviceInfo().getUrl()) ? PlaceholderHosts.getEmptyUrl() : longMessageData.getDeviceInfo().getUrl());
        WanConnectionManager.getInstance().connect();
        presenter.startTimeoutWatch();
    }

    @Override
    public void markDisconnected() {
        // The ConnectEvent re-runs refreshDeviceState through dealConnect. With canAutoConnect
        // already consumed, that takes the failure path.
        WanConnectionManager.getInstance().setConnected(false);
        EventBus.getDefault().post(new ConnectEvent());
    }

    @Override
    public void onSearchFailed() {
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        // Matters only while no device is saved; the failed UI appears 2 s later, on the UI
        // thread.
        if (longMessageData == null) {
            if (activity != null && deviceNameTv != null) {
                activity.runOnUiThread(() -> scheduleSearchFailed());
            }
        }
    }

    private void scheduleSearchFailed() {
        deviceNameTv.postDelayed(() -> showSearchFailed(), 2000L);
    }

    private void showSearchFailed() {
        stopSearchAnimation();
        // Turns off auto-connect, so later refreshes leave the failed UI instead of searching
        // again.
        canAutoConnect = false;
        if (deviceNameTv != null) {
            deviceNameTv.setText(activity.getString(R.string.main_search_device_failed));
        }
        if (devicePicImg != null) {
            GlideApp.with(activity).load(R.mipmap.img_product_show).into(devicePicImg);
        }
        if (deviceStateView != null) {
            deviceStateView.setVisibility(View.VISIBLE);
            deviceStateView.setConnectState(ConnectState.ElementState.NO_DEVICE_FAILED);
        }
    }

    @Override
    public void showLongMessage(LongMessageData longMessageData) {
        if (activity != null) {
            activity.runOnUiThread(() -> saveDeviceData(longMessageData));
        }
    }

    private void saveDeviceData(LongMessageData longMessageData) {
        // The first reported device wins: once a device is saved, later reports are ignored.
        // Saving it and refreshing switches the screen to the device path.
        if (!TextUtils.isEmpty(SpUtils.getDefaultString("&user_device", ""))) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(AppConstants.ConnectNames.autoConnectSucKey, AppConstants.ConnectNames.autoConnectSucLabel);
        PushSdkManager.getInstance().onEventWithParams("connect", "连接", map);
        SpUtils.putDefaultString("&user_device", GsonProvider.getAdaptedGson().toJson(longMessageData));
        refreshDeviceState();
    }

    @Override
    public void onClientMessageReceive(String message) {
        // Every incoming message goes to the presenter and reschedules the heartbeat.
        presenter.onReceiveMessage(message);
        presenter.scheduleHeartbeat();
    }

    @Override
    public void onMessage(ByteBuffer bytes) {

    }

    @Override
    public void onServerConnected() {
        // Once the server is connected, the device status is requested and the timeout watch
        // restarts.
        presenter.requestDeviceStatus();
        presenter.startTimeoutWatch();
    }

    @Override
    public void onConnectClosed(int code, String reason) {
        WanConnectionManager.getInstance().setConnected(false);
        // A close with code -1, a stored URL other than the placeholder, and a logged-in user
        // leads to one retry through the placeholder host. After that the stored URL equals the
        // placeholder, so a second -1 close takes the else branch.
        if ((-1 == code) && (!NullSafeUtils.equalsSafe(PlaceholderHosts.getEmptyUrl(), SpUtils.getDefaultString("key_long_connect_url", "")))
                && (-1 != SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L))) {
            WanConnectionManager.getInstance().disconnect();
            SpUtils.putDefaultString("key_long_connect_url", PlaceholderHosts.getEmptyUrl());
            activity.runOnUiThread(() -> showConnectingState());
            WanConnectionManager.getInstance().connect();
            // Stops a refresh from starting a parallel attempt during the fallback connect.
            canAutoConnect = false;
        } else {
            WanConnectionManager.getInstance().disconnect();
            activity.runOnUiThread(() -> onReconnectFinished());
            // Ends in refreshDeviceState, which records the failure.
            EventBus.getDefault().post(new ConnectEvent());
        }

        // Any code other than 1000 is reported as a failure, with its code and reason.
        if (code != 1000) {
            statParams.clear();
            statParams.put(AppConstants.ConnectNames.connectResultKey, AppConstants.ConnectNames.failedKey + "-" + "code:"
                    + code + ";reason:" + reason);
            statParams.put(AppConstants.ConnectNames.disconnectKey, AppConstants.ConnectNames.disconnectLabel + "||" + AppConstants.ConnectNames.failedKey + "-" + "code:"
                    + code + ";reason:" + reason);
            reportEvent("connect", "连接", statParams);
        }
    }

    @Override
    public void onSideUserLeave() {

    }

    @Override
    public void onSideUserConnectedTimeOut() {

    }

    private void showConnectingState() {
        networkTv.setVisibility(View.VISIBLE);
        if (NetworkUtil2.isWifiConnected(activity)) {
            networkTv.setText(NetworkUtil2.getWifiName(activity));
        } else {
            networkTv.setText(getString(R.string.not_wifi));
        }
        // The fallback host carries no device IP, so it counts as host missing.
        hostNameMissing = 1;
        deviceStateView.setConnectState(ConnectState.ElementState.CONNECTING);
    }

    private void onReconnectFinished() {
        stopSearchAnimation();
    }

    @Override
    public void showHomeTypes(List<HomeTypeModel> homeTypeModels) {
        homeRecyclerView.setHomeTypeModels(homeTypeModels);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent connectEvent) {
        refreshDeviceState();
    }

    @Subscribe(sticky = true)
    public void onSubscribeConnectSuccess(ConnectSuccessEvent connectSuccessEvent) {
        if (connectSuccessEvent != null) {
            // Sticky events are removed once handled, so each one is processed a single time.
            EventBus.getDefault().removeStickyEvent(connectSuccessEvent);
            presenter.loadHomeTypes();// 同步
        }
    }

    @Subscribe(sticky = true)
    public void onSubscribe(RequestPermissionEvent requestPermissionEvent) {
        EventBus.getDefault().removeStickyEvent(requestPermissionEvent);
        requestLocationPermission();
    }

    @Subscribe
    public void networkConnect(NetConnectEvent connectResponse) {
        if (connectResponse.isConnected()) {
            // Reconnects quietly only when not connected, not already connecting or in the DEFAULT
            // state, and some network is up. Clearing the retry flags keeps dialogs away, and the
            // refresh waits 1 s.
            if (!WanConnectionManager.getInstance().isConnected()
                    && (deviceStateView.getElementState() != ConnectState.ElementState.CONNECTING)
                    && (deviceStateView.getElementState() != ConnectState.ElementState.DEFAULT)
                    && (NetworkUtil2.isMobileConnected(activity) || NetworkUtil2.isWifiConnected(activity))) {
                canAutoConnect = true;
                retryPending = false;
                manualRetry = false;
                deviceStateView.postDelayed(() -> refreshDeviceStateDelayed(), 1000L);
            }

        } else {
            // On loss, the flags are cleared and the connection is marked closed; the refresh then
            // shows the failure or, if allowed, starts a new attempt.
            manualRetry = false;
            retryPending = false;
            WanConnectionManager.getInstance().setConnected(false);
            dealConnect(new ConnectEvent());
        }
    }

    private void refreshDeviceStateDelayed() {
        refreshDeviceState();
    }

    @Subscribe(sticky = true)
    public void onSubscribeSaveSpecial(SelectSpecialEvent specialTabSelectEvent) {
        if (specialTabSelectEvent != null) {
            EventBus.getDefault().removeStickyEvent(specialTabSelectEvent);
            // Syncs the tabs from the models the recycler view currently holds.
            presenter.updateFunTabs(homeRecyclerView.getHomeTypeModels());
        }
    }

    @Subscribe(sticky = true)
    public void onSubscribeSaveSystem(SelectSystemEvent systemTabSelectEvent) {
        if (systemTabSelectEvent != null) {
            EventBus.getDefault().removeStickyEvent(systemTabSelectEvent);
            presenter.updateSystemTabs(homeRecyclerView.getHomeTypeModels());
        }
    }

    @Subscribe(sticky = true)
    public void onSubscribeSaveApp(SelectAppRefreshEvent appRefreshEvent) {
        if (appRefreshEvent != null) {
            EventBus.getDefault().removeStickyEvent(appRefreshEvent);
            presenter.updateAppTabs(homeRecyclerView.getHomeTypeModels());// 同步
        }
    }

    @Subscribe
    public void onSubscribeApp(RefreshInstallAppEvent refreshInstallAppEvent) {
        presenter.refreshHomeData();// 安装或卸载应用刷新

    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading() {
        cancelLoadingDialog();
    }

    @Override
    public void refreshTab(int position) {
        homeRecyclerView.getMultipleItemQuickAdapter().notifyItemChanged(position);
    }


    private void showReconnectDialog() {
        if (isPaused) {
            return;
        }
        String json = SpUtils.getDefaultString("&user_device", "");
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(json, LongMessageData.class);
        // A device with an extractable IP is offered a new search in the device list; otherwise
        // the user is offered a help page on ways to connect.
        boolean isSmartScreenSupported = !TextUtils.isEmpty(StringFormatUtils.extractIpAddress(longMessageData.getDeviceInfo().getHostName()));
        DeleteDialog.Builder builder = DeleteDialog.builder()
                .setTitle(getString(R.string.widget_connect_fail))
                .setContent(getString(isSmartScreenSupported
                        ? R.string.dialog_reconnect
                        : R.string.dialog_connect_method));
        builder.setConfirm(getString(isSmartScreenSupported
                        ? R.string.re_search_again
                        : R.string.db_device_connect_method)).setListener(confirmed -> onReconnectChoice(isSmartScreenSupported, confirmed)).
                        build()
                .show(getChildFragmentManager(), "FirstAutoFailed");
    }

    private void onReconnectChoice(boolean isSmartScreenSupported, boolean confirmed) {
        if (!confirmed) {
            return;
        }
        if (isSmartScreenSupported) {
            openDeviceList();
        } else {
            JSInterface.NewContainerInfo newContainerInfo = new JSInterface.NewContainerInfo();
            newContainerInfo.title = DisplayUtils.getString(R.string.db_device_connect_method);
            // The help page URL is built on the base host and opened in the web container.
            newContainerInfo.url = TyHosts.withBaseUrl("/ykq/h5/conndesc");
            EventBusHelper.getInstance().post(new PageOpenEvent(newContainerInfo));
        }
    }

    private void showAutoConnectFailedDialog() {
        if (isPaused) {
            return;
        }
        // Uses the same dialog tag as the reconnect dialog.
        DeleteDialog.builder()
                .setConfirm(getString(R.string.re_search)).setTitle(getString(R.string.auto_connect_failed)).setContent(getString(R.string.dialog_auto_connect_failed))
                .setListener(this::onAutoConnectFailedChoice)
                .build()
                .show(getChildFragmentManager(), "FirstAutoFailed");
    }

    private void onAutoConnectFailedChoice(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        openDeviceList();
    }

    private void showGoConnectDialog() {
        // While connecting, a toast replaces the dialog.
        if (deviceStateView.getElementState() == ConnectState.ElementState.CONNECTING) {
            ToastUtil.show(getContext(), getString(R.string.dialog_not_connect_device));
        } else {
            DeleteDialog.builder()
                    .setConfirm(getString(R.string.go_connect)).setTitle(getString(R.string.without_device_short)).
                            setTitleVisible(true).setContent(getString(R.string.dialog_not_connect_device))
                    .setListener(this::onGoConnectChoice)
                    .build()
                    .show(getChildFragmentManager(), "Disconnect");
        }
    }

    private void onGoConnectChoice(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        openDeviceList();
    }

    private void openDeviceList() {
        DBDeviceListActivity.start(activity, TAG);
    }

    private void reportEvent(String act, String home, HashMap<String, String> map) {
        PushSdkManager.getInstance().onEventWithParams(act, home, map);
    }

    private String intToString(int number) {
        return String.valueOf(number);
    }

    private String getConnectDuration() {
        // Returns empty when either timestamp is unset or the end comes before the start, which
        // makes callers skip the event. For example, start 5000 and end 4000 give "".
        if (connectStartTime == 0 || connectEndTime == 0 || connectEndTime < connectStartTime) {
            return "";
        }
        return String.valueOf(connectEndTime - connectStartTime);
    }

    private void sendLongMessageCommand(String command, String value, String params) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageData.setCommand(longMessageCommand);
        longMessageCommand.setCommand(command);
        longMessageCommand.setValue(value);
        longMessageCommand.setParams(params);
        try {
            // The message is serialized with plain Gson into a JSONObject; on a JSON error the
            // stack trace is printed and nothing is sent.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * 短震动反馈
     */

    private void vibrate() {
        // Vibrates for 100 ms, and only while attached to a context.
        if (getContext() != null) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onDestroyView() {
        if (userInfoSubscription != null) {
            // The UserInfoEvent subscription is unregistered before super runs; the WAN listener
            // is removed afterwards.
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoSubscription);
        }
        super.onDestroyView();
        WanConnectionManager.getInstance().removeListener(TabMotionHomeFragment.this);
    }

}
