/*
 * Shows the signed-in user and the saved remote device on the home tab, and drives the WAN
 * connection to that device. onResume fills the user area and calls deviceInfo, which reads the
 * device JSON saved under "&user_device". With no saved device it starts a search through the
 * presenter. With a saved device it shows the device as connected, or it starts a connection, or
 * it shows the failure. Presenter callbacks (onResponseNoDevice, onRequestToConnect,
 * onRequestConnectTimeout), WAN listener callbacks (onServerConnected, onClientMessageReceive,
 * onConnectClosed) and EventBus events all lead back into deviceInfo or update the same views. The
 * boolean flags and the stored preference strings are the shared state between these paths.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.Constants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.ControllerWanClientListener;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.NetConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebSocketWanApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DialogConfirmFragment;
import com.dalsaria.remotecontroller.ui.main.systembox.SystemToolActivity;
import com.dalsaria.remotecontroller.ui.main.toolbox.ToolBoxActivity;
import com.dalsaria.remotecontroller.ui.main.userinfo.UserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.ui.widget.ConnectState;
import com.dalsaria.remotecontroller.ui.widget.ConnectView;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.CommonUtil;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.NetworkUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click handler, WAN client listener and presenter viewer at once; WAN and presenter
 * callbacks switch to the UI thread through runOnUiThread before touching views.
 */
public class TabHomeFragment extends BaseFragment implements View.OnClickListener, ControllerWanClientListener, TabHomeContract.IViewer {

    /**
     * Also passed as the caller tag when opening the controller and device-list screens.
     */
    private final static String                   TAG     = "TabHomeFragment";
    /**
     * Injected in onViewCreated, so it is still null while onCreateView runs; nothing there calls
     * the presenter.
     */
    @Inject
    TabHomePresenter presenter;

    private AppCompatImageView       ivConnect;
    private AppCompatImageView ivAvatar, ivDevice;
    private AppCompatImageView       ivToolBox, ivController, ivSystem;
    private ConstraintLayout         deviceCard;

    private AppCompatTextView tvUserName, tvLoginHint;
    private AppCompatTextView tvDeviceName, tvNetwork;
    private ConnectView       tvDeviceConnectState;

    /**
     * Set to true once deviceInfo starts a device search because nothing is saved; clickDeviceCard
     * uses it to pick which retry flag to set.
     */
    private boolean isAuto           = false;
    /**
     * These two flags are set only by tapping the device card while it shows a failure, and are
     * cleared on any network change; they decide which failure dialog, if any, the next failed
     * pass shows.
     */
    private boolean isFirstAutoClick = false;
    private boolean isFirstClick     = false;
    /**
     * One-shot permission for deviceInfo to start a search or a connection attempt; consumed when
     * an attempt starts, so later passes that are still not connected show the failed state
     * instead of retrying. Re-armed in onViewCreated, by a card tap in the failed state and when
     * the network comes back.
     */
    private boolean whether_connect;

    /**
     * Reused analytics map, cleared before each fill so keys from an earlier event are not sent
     * again.
     */
    private HashMap dataAnalyze = new HashMap();

    /**
     * Captured in onViewCreated; deviceInfo uses it to format the device icon URL.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cast to ConstraintLayout just below, so the layout's root element must be a
        // ConstraintLayout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_tab, null);

        ivConnect = view.findViewById(R.id.fragment_hot_connect);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivDevice = view.findViewById(R.id.iv_device_pic);

        tvUserName = view.findViewById(R.id.tv_user_name);
        tvLoginHint = view.findViewById(R.id.tv_login_hint);

        tvDeviceName = view.findViewById(R.id.tv_device_name);
        tvNetwork = view.findViewById(R.id.tv_network);
        tvDeviceConnectState = view.findViewById(R.id.tv_device_state);

        deviceCard = view.findViewById(R.id.card_device);

        ivToolBox = view.findViewById(R.id.iv_tool_box);
        ivController = view.findViewById(R.id.iv_controller);
        ivSystem = view.findViewById(R.id.iv_system);

        //屏幕较窄时调整设备卡片比例
        if (ResUtil.getWindowWidth() * 1.0f / ResUtil.getWindowHeight() < 0.53) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) view);
            // The "H," prefix makes the height follow the width at 280:300, so a card 560px wide
            // becomes 600px tall.
            constraintSet.setDimensionRatio(R.id.card_device,
                    "H,280:300");
            constraintSet.applyTo((ConstraintLayout) view);
        }

        // All seven views share one onClick, which tells them apart by view id.
        ivConnect.setOnClickListener(this);
        deviceCard.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        ivToolBox.setOnClickListener(this);
        ivController.setOnClickListener(this);
        ivSystem.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        // Injection has to come before bind, or presenter would still be null; both finish before
        // onResume calls deviceInfo, which uses presenter.
        getViewerComponent().inject(this);
        presenter.bind(this);

        // Paired with unRegisterWanListener in onDestroyView, so WAN callbacks arrive only while
        // this view exists.
        WanConnectionManager.getInstance().registerWanListener(this);

        // Lets the first deviceInfo pass for this view start a search or a connection.
        whether_connect = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, hence the check; onStop undoes
        // this, so ConnectEvent and NetConnectEvent reach this fragment only while it is started.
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
        StatusBarUtil.setTransparentStatusBar(getActivity());
        // A user object alone is not enough; refreshUserView also checks the stored token.
        User user = RemoteControllerApplication.getInstance().getCurrentUser();
        if (user != null) {
            refreshUserView(user);
        } else {
            tvUserName.setText(R.string.unlogin);
            tvLoginHint.setText(R.string.login_hint);
            GlideApp.with(getContext()).load(R.mipmap.icon_monster_online)
                    .placeholder(R.mipmap.icon_monster_online)
                    .error(R.mipmap.icon_monster_online).into(ivAvatar);
        }

        // Only refreshes the network label; deviceInfo may overwrite it right after.
        requestPermission();
        deviceInfo();
    }

    private void refreshUserView(User user) {
        // A missing token shows the logged-out look even though a User object exists.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            tvUserName.setText(R.string.unlogin);
            tvLoginHint.setText(R.string.login_hint);
            GlideApp.with(getContext()).load(R.mipmap.icon_monster_online)
                    .placeholder(R.mipmap.icon_monster_online)
                    .error(R.mipmap.icon_monster_online).into(ivAvatar);
        } else {
            tvUserName.setText(user.getNickName());
            tvLoginHint.setText(R.string.welcome_to_dalsaria);
            // 30dp radius with no margin, applied to every corner after the center crop.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(
                    ResUtil.dip2px(30), 0, RoundedCornersTransformation.CornerType.ALL);

            GlideApp.with(getContext())
                    .load(user.getAvatarUrl())
                    .placeholder(R.mipmap.icon_monster_online)
                    .apply(new GlideOptions().transforms(new CenterCrop(),
                            roundedCornersTransformation))
                    .error(R.mipmap.icon_monster_online)
                    .into(ivAvatar);
        }
    }

    private void deviceInfo() {
        // Gson returns null for the empty default, which is how a missing saved device shows up
        // below.
        LongMessageData longMessageData = GsonHelper.getGson()
                .fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);

        // Stops before any Glide or view work once the host activity is gone.
        if (DeviceUtils.isActivityDestroyed(getActivity())) {
            Log.e("TabHomeFragment", "getActivity isDestroy");
            return;
        }
        if (longMessageData == null) {
            //无设备信息，请求搜索设备

            if (!whether_connect) {
                return;
            }
            isAuto = true;
            requestPermission();

            startConnectAnimation();
            // The answer comes back through onResponseNoDevice or onRequestToConnect.
            presenter.onRequestConnectList();

            tvDeviceName.setText(getString(R.string.main_search_device));
            tvDeviceConnectState.setVisibility(View.GONE);

            ivConnect.setImageResource(R.mipmap.ic_disconnect);
            dataAnalyze.clear();
            dataAnalyze.put(Constants.CONNECT.AUTO_SEARCH_START, Constants.CONNECT.AUTO_SEARCH_START_VALUE);
            dataAnalyze(dataAnalyze);
        } else {
            endConnectAnimation();
            // The device model fills the placeholder in the device_icon format string to build the
            // image URL.
            String url = String.format(mContext.getString(R.string.device_icon), longMessageData.getDeviceModel());

            GlideApp.with(getActivity()).load(url)
                    .apply(new GlideOptions().transforms(new FitCenter(), new RoundedCorners(ResUtil.dip2px(5))).placeholder(R.mipmap.img_default_device))
                    .error(R.mipmap.img_default_device).into(ivDevice);

            // Label is the device name and model joined by a space.
            tvDeviceName.setText(longMessageData.getDeviceInfo().getDeviceName() + " " + longMessageData.getDeviceInfo().getDeviceModel());
            tvDeviceConnectState.setVisibility(View.VISIBLE);

            // The flag kept by WanConnectionManager decides between the connected and the
            // not-connected views.
            if (WanConnectionManager.getInstance().isUserConnected()) {
                ivConnect.setImageResource(R.mipmap.ic_connect);

                //有设备信息，并且已经连接成功，更新UI
                tvDeviceConnectState.setConnectState(ConnectState.ElementState.CONNECTED);
                // An empty formatted host name hides the IP line but keeps its space in the
                // layout.
                if (TextUtils.isEmpty(CommonUtil.formatIp(longMessageData.getDeviceInfo().getHostName()))) {
                    tvNetwork.setVisibility(View.INVISIBLE);
                } else {
                    tvNetwork.setVisibility(View.VISIBLE);
                    tvNetwork.setText(getString(R.string.db_device_ip_address) + CommonUtil.formatIp(longMessageData.getDeviceInfo().getHostName()));
                }
            } else {
                //有设备信息，但未建立连接，更新UI为连接中，并开始请求建立连接
                if (whether_connect) {
                    // Consumed before the early return, so a later pass goes to the failure branch
                    // instead of starting a second attempt.
                    whether_connect = false;
                    // A connection is already in progress, so the UI and the attempt are left as
                    // they are.
                    if (tvDeviceConnectState.getElementState() == ConnectState.ElementState.CONNECTING) {
                        return;
                    }
                    tvDeviceConnectState.setConnectState(ConnectState.ElementState.CONNECTING);
                    ivConnect.setImageResource(R.mipmap.ic_disconnect);
                    if (NetworkUtil.isWifi(getContext())) {
                        tvNetwork.setText(NetworkUtil.getNetWorkType(getContext()));
                        tvNetwork.setVisibility(NetworkUtil.getNetWorkType(getContext()).contains("未知网络") ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        tvNetwork.setVisibility(View.VISIBLE);
                        tvNetwork.setText(getString(R.string.not_wifi));
                    }
                    // Stores the device URL, resets the WAN connection and arms the presenter's
                    // timeout; the result arrives as onServerConnected, onConnectClosed or
                    // onRequestConnectTimeout.
                    toConnect(longMessageData);
                } else {
                    //连接失败
                    if (tvDeviceConnectState.getElementState() == ConnectState.ElementState.CONNECT_FAILED) {
                        // The failure is already on screen, so returning here keeps a dialog from
                        // showing again on each later pass.
                        return;
                    }
                    if (NetworkUtil.isWifi(getContext())) {
                        tvNetwork.setText(NetworkUtil.getNetWorkType(getContext()));
                        tvNetwork.setVisibility(NetworkUtil.getNetWorkType(getContext()).contains("未知网络") ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        tvNetwork.setVisibility(View.VISIBLE);
                        tvNetwork.setText(getString(R.string.not_wifi));
                    }
                    ivConnect.setImageResource(R.mipmap.ic_disconnect);
                    tvDeviceConnectState.setConnectState(ConnectState.ElementState.CONNECT_FAILED);
                    // A failed pass shows a dialog only after a retry tap: the auto-failure dialog
                    // if the device came from an automatic search, otherwise the reconnect dialog;
                    // the very first failure shows none.
                    if (isAuto && isFirstAutoClick) {
                        //自动连接失败
                        showAutoConnectFailedDialog();
                    } else if (isFirstClick) {
                        showAConnectFailedDialog();
                    }
                }
            }
        }
    }

    /**
     * Despite the name, only sets the network label: the network type on Wi-Fi, hidden when the
     * type string contains the literal checked here, and the not_wifi text otherwise.
     */
    private void requestPermission() {
        //判断是否存在wifi连接
        if (NetworkUtil.isWifi(getContext())) {
            tvNetwork.setText(NetworkUtil.getNetWorkType(getContext()));
            tvNetwork.setVisibility(NetworkUtil.getNetWorkType(getContext()).contains("未知网络") ? View.INVISIBLE : View.VISIBLE);
        } else {
            tvNetwork.setText(getString(R.string.not_wifi));
            tvNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void startConnectAnimation() {
        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);

        // The spinner is meant only for the search case, so it is skipped once a device is saved.
        if (DeviceUtils.isActivityDestroyed(getActivity()) || longMessageData != null) {
            XLogUtil.log_e("getActivity isDestroy");
            return;
        }
        GlideApp.with(getActivity()).load(R.mipmap.img_connect_waiting).into(ivDevice);

        // Spins the device image around its own center, one turn per 1000 ms, until
        // endConnectAnimation clears it.
        Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        ivDevice.startAnimation(rotateAnim);
    }

    private void endConnectAnimation() {
        if (ivDevice != null) {
            ivDevice.clearAnimation();
        }
    }

    private void toConnect(LongMessageData longMessageData) {
        // The stored URL is later compared with the default WS host in onConnectClosed to decide
        // whether to fall back.
        SpUtil.putString("key_long_connect_url", longMessageData.getDeviceInfo().getUrl());
        WanConnectionManager.getInstance().resetWanConnection();
        //未连接则客户端主动限制连接超时
        presenter.requestConnectTimeout();
    }

    /**
     * Delivered on the main thread, so deviceInfo can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent event) {
        deviceInfo();
    }

    /**
     * 网络连接变化监听
     *
     * @param netConnectEvent
     */
    @Subscribe
    public void networkConnect(NetConnectEvent netConnectEvent) {
        // On network loss the retry flags are cleared and the connection is marked down; the
        // re-render then shows the failed or searching state.
        if (!netConnectEvent.isConnect()) {
            isFirstAutoClick = false;
            isFirstClick = false;
            WanConnectionManager.getInstance().setWanUserConnected(false);
            dealConnect(new ConnectEvent());
            return;
        }
        //如果设备已经连接成功无须进入此步骤，若不符合wifi状态则不进行连接
        if (!WanConnectionManager.getInstance().isUserConnected() && tvDeviceConnectState.getElementState() != ConnectState.ElementState.CONNECTING && tvDeviceConnectState.getElementState() != ConnectState.ElementState.DEFAULT) {
            // Either a Wi-Fi hotspot or a Wi-Fi link counts as a usable network for reconnecting.
            if (NetworkUtil.isWifiApOpen(getContext()) || NetworkUtil.isWifi(getContext())) {
                whether_connect = true;
                isFirstClick = false;
                isFirstAutoClick = false;
                // Re-arms the attempt and runs deviceInfo one second later on the UI thread
                // through the view's message queue.
                tvDeviceConnectState.postDelayed(() -> deviceInfo(), 1000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped.
        if (ClickThrottleUtils.isFastClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_hot_connect:
                toConnect();
                break;
            case R.id.iv_controller:
                goRemoteController();
                break;
            case R.id.card_device:
                clickDeviceCard();
                break;
            case R.id.iv_tool_box:
                goToolbox();
                break;
            case R.id.iv_avatar:
            case R.id.tv_user_name:
                // A stored user id of -1 means no one is logged in, so a login prompt event is
                // posted instead of opening the profile.
                if (SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1) == -1) {
                    RxBus2.get().post(new LoginShowEvent());
                } else {
                    toUserInfo();
                }
                break;
            case R.id.iv_system:
                toSystemTool();
                break;
            default:
                break;
        }
    }

    private void clickDeviceCard() {
        // CONNECTING ignores taps; CONNECT_FAILED re-arms and retries; CONNECTED and
        // NO_DEVICE_FAILED open the device list; any other state does nothing.
        if (tvDeviceConnectState.getElementState() == ConnectState.ElementState.CONNECTING) {
            return;
        } else if (tvDeviceConnectState.getElementState() == ConnectState.ElementState.CONNECT_FAILED) {
            // Marks the retry as following the automatic search or a manual attempt, which picks
            // the dialog on the next failure.
            if (isAuto) {
                isFirstAutoClick = true;
            } else {
                isFirstClick = true;
            }
            whether_connect = true;
            deviceInfo();
        } else if (tvDeviceConnectState.getElementState() == ConnectState.ElementState.CONNECTED) {
            toConnect();
        } else if (tvDeviceConnectState.getElementState() == ConnectState.ElementState.NO_DEVICE_FAILED) {
            toConnect();
        }
    }

    private void goToolbox() {
        // Same -1 user id check as the avatar: logged-out users get the login prompt.
        if (SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1) == -1) {
            RxBus2.get().post(new LoginShowEvent());
        } else {
            startActivity(new Intent(getActivity(), ToolBoxActivity.class));
        }
    }

    /**
     * 前往控制界面
     */
    private void goRemoteController() {
        ControllerActivity.start(getContext(), TAG);
        // Replaces the default transition with a slide from the bottom.
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    private void toConnect() {
        // Opens the device list; it is reached from the connect icon, the card and both dialogs.
        DBDeviceListActivity.start(getActivity(), TAG);
    }

    private void toUserInfo() {
        startActivity(new Intent(getActivity(), UserInfoWithControllerActivity.class));
    }

    private void toSystemTool() {
        startActivity(new Intent(getActivity(), SystemToolActivity.class));
    }

    @Override
    public void onResponseNoDevice() {
        // A device saved in the meantime makes this late reply moot, so it is dropped.
        LongMessageData longMessageData = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);
        if (longMessageData != null) {
            return;
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                endConnectAnimation();
                // Disarms so onResume does not start the search again right away; a card tap in
                // NO_DEVICE_FAILED opens the device list instead.
                whether_connect = false;
                tvDeviceName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                tvDeviceName.setText(getString(R.string.main_search_device_failed));
                GlideApp.with(getActivity()).load(R.mipmap.img_product_show).into(ivDevice);
                tvDeviceConnectState.setVisibility(View.VISIBLE);
                tvDeviceConnectState.setConnectState(ConnectState.ElementState.NO_DEVICE_FAILED);
            });
        }
    }

    @Override
    public void onRequestToConnect(final LongMessageData longMessageData) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The device was saved some other way first, so this result must not overwrite
                    // it.
                    if (!TextUtils.isEmpty(SpUtil.getString("&user_device", ""))) {
                        //已从其他途径获取连接地址，不再执行连接
                        return;
                    }

                    HashMap map = new HashMap();
                    map.put(Constants.CONNECT.AUTO_SEARCH_CONNECT_SUCCESS, Constants.CONNECT.AUTO_SEARCH_CONNECT_SUCCESS_VALUE);
                    DataAnalyzeUtil.getInstance().addEvent("connect", "\u8fde\u63a5", map);
                    // Saving first turns the next deviceInfo pass into the saved-device branch;
                    // whether_connect is still true from the search, so that pass starts the
                    // connection.
                    SpUtil.putString("&user_device", GsonHelper.getGson().toJson(longMessageData));

                    deviceInfo();
                }
            });
        }
    }

    /**
     * 自动搜索链接失败
     */
    private void showAutoConnectFailedDialog() {
        DialogConfirmFragment.newInstance()
                .setConfirm(getString(R.string.re_search))
                .setTitle(getString(R.string.auto_connect_failed))
                .setContent(getString(R.string.dialog_auto_connect_failed))
                .setDialogConfirmListener((isConfirm) -> {
                    if (isConfirm) {
                        toConnect();
                    }
                })
                .build()
                .show(getChildFragmentManager(), "FirstAutoFailed");
    }

    //再次连接失败的弹窗
    private void showAConnectFailedDialog() {
        // Picks the dialog text from the saved device's host: with an address it offers a new
        // search; without one it opens the connection-method help page.
        String os = CommonUtil.formatIp(GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class).getDeviceInfo().getHostName());
        boolean hasIpAddress = !TextUtils.isEmpty(os);
        DialogConfirmFragment.newInstance().setTitle(getString(R.string.widget_connect_fail))
                .setContent(getString(hasIpAddress ? R.string.dialog_reconnect : R.string.dialog_connect_method)).setConfirm(getString(hasIpAddress ? R.string.re_search_again : R.string.db_device_connect_method)).setDialogConfirmListener((isConfirm) -> {
            if (!isConfirm) {
                return;
            }
            if (hasIpAddress) {
                toConnect();
            } else {
                JSInterface.NewContainerInfo webInfo = new JSInterface.NewContainerInfo();
                webInfo.title = ResUtil.getString(R.string.db_device_connect_method);
                // The relative path is combined with the web API host before the help page is
                // opened through PageOpenEvent.
                webInfo.url = WebApiConstants.formatHttpWebApi("/ykq/h5/conndesc");
                RxBus2.get().post(new PageOpenEvent(webInfo));
            }
        }).build().show(getChildFragmentManager(), "FirstAutoFailed");
    }

    @Override
    public void onRequestConnectTimeout() {
        // Marks the connection down and posts ConnectEvent; dealConnect then renders the
        // not-connected state, which shows the failure because the attempt already consumed
        // whether_connect.
        WanConnectionManager.getInstance().setWanUserConnected(false);
        EventBus.getDefault().post(new ConnectEvent());
    }

    /**
     * 长连接接口
     */
    @Override
    public void onServerConnected() {
        // After the server link opens, device info is requested and a new timeout is armed, so a
        // silent peer still ends in onRequestConnectTimeout.
        presenter.onRequestDeviceInfo();
        //未连接则客户端主动限制连接超时
        presenter.requestConnectTimeout();
    }

    @Override
    public void onSideUserJoined() {

    }

    @Override
    public void onSideUserLeave() {

    }

    @Override
    public void onMessage(ByteBuffer bytes) {

    }

    @Override
    public void onClientMessageReceive(String message) {
        // Hands the message to the presenter, asks for the next one, then switches the icon to
        // connected on the UI thread.
        presenter.onRequestReceiveInfo(message);
        presenter.requestReceiveMsg();
        getActivity().runOnUiThread(() -> ivConnect.setImageResource(R.mipmap.ic_connect));
    }

    @Override
    public void onSideUserConnectedTimeOut() {
    }

    @Override
    public void onConnectClosed(int code, String reason) {
        WanConnectionManager.getInstance().setWanUserConnected(false);
        //链接断开
        //控制端意外断开，判断是否连接超时，若连接超时，则Url有误，进入服务器获取连接地址请求
        // 且不为未登录状态，若未登录也不进入此方法
        if (code == -1 && !TextUtil.isEquals(WebSocketWanApiConstants.getWSHost(), SpUtil.getString("key_long_connect_url", ""))
                && -1L != SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1)) {
            WanConnectionManager.getInstance().disconnect();
            SpUtil.putString("key_long_connect_url", WebSocketWanApiConstants.getWSHost());

            getActivity().runOnUiThread(() -> {
                ivConnect.setImageResource(R.mipmap.ic_disconnect);
                tvNetwork.setVisibility(View.VISIBLE);
                if (NetworkUtil.isWifi(getContext())) {
                    tvNetwork.setText(NetworkUtil.getNetWorkType(getContext()));
                } else {
                    tvNetwork.setText(getString(R.string.not_wifi));
                }
                startConnectAnimation();
                tvDeviceConnectState.setConnectState(ConnectState.ElementState.CONNECTING);
            });

            WanConnectionManager.getInstance().resetWanConnection();
            // The fallback attempt counts as the one allowed attempt, so later not-connected
            // passes show the failure.
            whether_connect = false;
        } else {
            // Any other close stops the spinner and re-renders through ConnectEvent.
            WanConnectionManager.getInstance().disconnect();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> endConnectAnimation());
            }
            EventBus.getDefault().post(new ConnectEvent());
        }

        // Records the close for analytics; code -1 with reason "x" is sent as FAILED +
        // "-code:-1;reason:x", and the disconnect key gets the same text after its own prefix.
        dataAnalyze.clear();
        dataAnalyze.put(Constants.CONNECT.CONNECT_RESULT, Constants.CONNECT.FAILED + "-code:" + code + ";reason:" + reason);
        dataAnalyze.put(Constants.CONNECT.DISCONNECT, Constants.CONNECT.DISCONNECT_VALUE + "||"
                + Constants.CONNECT.FAILED + "-code:" + code + ";reason:" + reason);
        dataAnalyze(dataAnalyze);
    }

    private void dataAnalyze(HashMap map) {
        // Every connection event goes under the same event id and name; only the map contents
        // change.
        DataAnalyzeUtil.getInstance().addEvent("connect", "\u8fde\u63a5", map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerWanListener in onViewCreated, so WAN callbacks stop once the views
        // are gone.
        WanConnectionManager.getInstance().unRegisterWanListener(this);
    }
}
