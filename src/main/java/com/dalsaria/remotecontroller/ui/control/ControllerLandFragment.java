/*
 * Shows the landscape remote-control panel in a fragment and turns side-button taps and
 * ControllerView D-pad callbacks into "Operation" or "Tool" commands sent over the WAN connection,
 * each followed by a statistics event. The presenter is injected and bound in onViewCreated, then
 * restores the saved device and fetches its function model, which arrives through onDeviceInfo and
 * is kept in deviceFunModel. Every key handler checks that model first: with no model yet the
 * command is sent, otherwise a false flag shows the model's hint message instead. A sticky
 * EventBus event requests a fresh function fetch while the fragment is registered.
 */
package com.dalsaria.remotecontroller.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.AppConstants.RemoteKeyNames;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.RequestDBDeviceConfigEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.control.view.ControllerView;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.PushSdkManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ControllerLandFragment extends BaseFragment
        implements View.OnClickListener, View.OnTouchListener,
        ControllerContract.ControllerViewContract, ControllerView.ControllerKeyListener {

    /**
     * Tag passed to DoubleClickDialog when the not-connected tip is shown.
     */
    private static String dialogTag = "ControllerLandFragment";

    /**
     * Reused map for the statistics payload; sendCommand clears it before each event, so one
     * key/label pair is sent per event.
     */
    private HashMap<String, String> statParams = new HashMap<>();

    private TextView homeButton; //主页键
    private TextView menuButton; //菜单键
    private TextView sideButton; // 侧键
    private TextView volumeDownButton; // 音量减
    private TextView volumeUpButton; //音量加
    private TextView backButton; // 后退
    // 控制面板
    private ControllerView controllerView;
    // 设备功能信息
    private DBDeviceFunModel deviceFunModel;

    /**
     * Package-visible so ControllerLandFragmentMembersInjector can assign it; it stays null until
     * getViewerComponent().inject(this) runs in onViewCreated.
     */
    ControllerPresenter presenter;

    /**
     * Arguments key read by bindViews; missing arguments count as true, which keeps the layout's
     * own padding.
     */
    private static String hasPaddingKey = "has_padding";

    /**
     * Creates the fragment without arguments, so bindViews keeps the layout padding.
     */
    public static ControllerLandFragment newInstance() {
        return new ControllerLandFragment();
    }

    /**
     * @param withPadding 是否需要设置边距
     */
    public static ControllerLandFragment newInstanceWithPadding(boolean withPadding) {
        // The flag goes into arguments so it survives the framework recreating the fragment;
        // passing false makes bindViews set all four paddings to 0.
        ControllerLandFragment fragment = new ControllerLandFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(hasPaddingKey, withPadding);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ControllerLandFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_controller_land, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first: presenter is null before it, and bindViews calls
        // presenter.restoreDeviceInfo.
        getViewerComponent().inject(this);
        presenter.bind(this);
        bindViews(view);
        // Starts the first function fetch; its result reaches onDeviceInfo on the main thread.
        loadDeviceConfig();
        // EventBus throws if a subscriber registers twice, hence the check; because the
        // subscription is sticky, a RequestDBDeviceConfigEvent posted earlier is delivered right
        // away and triggers another fetch.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void bindViews(View root) {
        //处理边距
        Bundle arguments = getArguments();
        // Example: newInstance() leaves arguments null, so hasPadding is true;
        // newInstanceWithPadding(false) stores false and the padding drops to 0.
        boolean hasPadding = arguments == null || arguments.getBoolean(hasPaddingKey, true);
        if (!hasPadding) {
            root.setPadding(0, 0, 0, 0);
        }

        homeButton = root.findViewById(R.id.activity_control_home);
        menuButton = root.findViewById(R.id.activity_control_menu);
        sideButton = root.findViewById(R.id.activity_control_side);
        volumeDownButton = root.findViewById(R.id.activity_control_volume_small);
        volumeUpButton = root.findViewById(R.id.activity_control_volume_large);
        controllerView = root.findViewById(R.id.activity_controller_view);
        backButton = root.findViewById(R.id.activity_control_back);

        // onClick dispatches on the view id, so one listener serves every button.
        homeButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        sideButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Touch listeners vibrate on finger-down; onTouch returns false, so the click still fires
        // afterwards.
        menuButton.setOnTouchListener(this);
        homeButton.setOnTouchListener(this);
        sideButton.setOnTouchListener(this);
        volumeDownButton.setOnTouchListener(this);
        volumeUpButton.setOnTouchListener(this);
        backButton.setOnTouchListener(this);

        // D-pad and OK presses from the panel arrive through the ControllerKeyListener callbacks
        // below.
        controllerView.setOnControllerKeyListener(this);

        // Restores the saved device and checks its voice version; the outcome goes to onResult,
        // which does nothing here.
        presenter.restoreDeviceInfo();
    }

    /**
     * 发送指令。
     */
    private void sendCommand(String command, String value, String keyName, String labelName) {
        // Without a WAN connection nothing is sent or tracked; a tip dialog is shown instead, and
        // it is skipped when the fragment has no context.
        if (!WanConnectionManager.getInstance().isConnected()) {
            //提示连接。
            Context context = getContext();
            if (context != null) {
                DoubleClickDialog.showNotConnectedTip(context, dialogTag);
            }
            return;
        }

        // Wraps command and value in a LongMessageCommand with empty params; for example, the home
        // key yields command "Operation" with value WanMessageProtocol.OPERATION.HOME.
        LongMessageData messageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageCommand.setCommand(command);
        longMessageCommand.setValue(value);
        longMessageCommand.setParams("");
        messageData.setCommand(longMessageCommand);

        try {
            // Serializes with Gson and re-parses into a JSONObject because sendMessage takes one;
            // a JSONException is only printed, and the statistics event below still fires.
            JSONObject messageJSON = new JSONObject(GsonProvider.getPlainGson().toJson(messageData));
            WanConnectionManager.getInstance().sendMessage(messageJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clears earlier entries so the event carries only this key and label.
        statParams.clear();
        statParams.put(keyName, labelName);
        trackEvent("remote", statParams);
    }

    /**
     * Makes the same presenter call as the sticky event handler.
     */
    private void loadDeviceConfig() {
        presenter.fetchDeviceFunctions();
    }

    /**
     * Runs on the main thread; sticky delivery means a request posted before registration is still
     * handled once the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestDbDeviceConfig(RequestDBDeviceConfigEvent event) {
        presenter.fetchDeviceFunctions();
    }

    /**
     * Each case follows one rule: send when no function model has arrived or its flag allows the
     * key, otherwise toast the model's remote-control message; ids without a case are ignored.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        String hintMessage;
        switch (v.getId()) {
            //后退
            case R.id.activity_control_back:
                // Example: before onDeviceInfo runs, deviceFunModel is null and back is sent; once
                // a model with isGoback() false arrives, only the hint toast appears.
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isGoback()) {
                    sendCommand("Operation", WanMessageProtocol.OPERATION.BACK,
                            RemoteKeyNames.backKey, RemoteKeyNames.backKey);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            // Sends a "Tool" command instead of an "Operation".
            case R.id.activity_control_find_device:
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isSearchRemoteControl()) {
                    sendCommand("Tool", WanMessageProtocol.Tool.FIND_CONTROLLER,
                            RemoteKeyNames.findRemoteKey, RemoteKeyNames.findRemoteLabel);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            //主页
            case R.id.activity_control_home:
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isHome()) {
                    sendCommand("Operation", WanMessageProtocol.OPERATION.HOME,
                            RemoteKeyNames.homeKey, RemoteKeyNames.homeLabel);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            //菜单
            case R.id.activity_control_menu:
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isMenu()) {
                    sendCommand("Operation", WanMessageProtocol.OPERATION.MENU,
                            RemoteKeyNames.menuKey, RemoteKeyNames.menuLabel);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            //侧键
            case R.id.activity_control_side:
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isSideMenu()) {
                    sendCommand("Operation", WanMessageProtocol.OPERATION.SIDEKEY,
                            RemoteKeyNames.sideKey, RemoteKeyNames.sideLabel);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            //电源键
            case R.id.activity_control_switch:
                // Power is tracked under the close key and label.
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isPower()) {
                    sendCommand("Operation", WanMessageProtocol.OPERATION.POWER,
                            RemoteKeyNames.closeKey, RemoteKeyNames.closeLabel);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            // Volume up and down share one statistics key and label, so the tracked events do not
            // distinguish them.
            case R.id.activity_control_volume_large:
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isVolumeUp()) {
                    sendCommand("Operation", WanMessageProtocol.OPERATION.VOLUME_LARGE,
                            RemoteKeyNames.volumeKey, RemoteKeyNames.volumeLabel);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            case R.id.activity_control_volume_small:
                if (deviceFunModel == null || deviceFunModel.getRemoteControl().isVolumeDown()) {
                    sendCommand("Operation", WanMessageProtocol.OPERATION.VOLUME_SMALL,
                            RemoteKeyNames.volumeKey, RemoteKeyNames.volumeLabel);
                } else {
                    hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
                    ToastUtil.show(context, hintMessage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送统计事件。
     */
    private void trackEvent(String eventName, HashMap statParams) {
        // Reports the event under the given name with the remote-controller category string.
        PushSdkManager.getInstance().onEventWithParams(eventName, "遥控器", statParams);
    }

    /**
     * Vibrates on every press, even when the key is refused; OK and all four arrows are gated by
     * the single wheel flag.
     */
    @Override
    public void onOk() {
        vibrate();
        if (deviceFunModel == null || deviceFunModel.getRemoteControl().isWheel()) {
            sendCommand("Operation", WanMessageProtocol.OPERATION.OK,
                    RemoteKeyNames.okKey, RemoteKeyNames.okLabel);
        } else {
            String hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
            ToastUtil.show(getContext(), hintMessage);
        }
    }

    /**
     * keyDown is not read; each call sends a single LEFT command.
     */
    @Override
    public void onLeft(boolean keyDown) {
        vibrate();
        if (deviceFunModel == null || deviceFunModel.getRemoteControl().isWheel()) {
            sendCommand("Operation", WanMessageProtocol.OPERATION.LEFT,
                    RemoteKeyNames.arrowKey, RemoteKeyNames.arrowLabel);
        } else {
            String hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
            ToastUtil.show(getContext(), hintMessage);
        }
    }

    @Override
    public void onRight(boolean keyDown) {
        vibrate();
        if (deviceFunModel == null || deviceFunModel.getRemoteControl().isWheel()) {
            sendCommand("Operation", WanMessageProtocol.OPERATION.RIGHT,
                    RemoteKeyNames.arrowKey, RemoteKeyNames.arrowLabel);
        } else {
            String hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
            ToastUtil.show(getContext(), hintMessage);
        }
    }

    @Override
    public void onUp(boolean keyDown) {
        vibrate();
        if (deviceFunModel == null || deviceFunModel.getRemoteControl().isWheel()) {
            sendCommand("Operation", WanMessageProtocol.OPERATION.UP,
                    RemoteKeyNames.arrowKey, RemoteKeyNames.arrowLabel);
        } else {
            String hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
            ToastUtil.show(getContext(), hintMessage);
        }
    }

    @Override
    public void onDown(boolean keyDown) {
        vibrate();
        if (deviceFunModel == null || deviceFunModel.getRemoteControl().isWheel()) {
            sendCommand("Operation", WanMessageProtocol.OPERATION.DOWN,
                    RemoteKeyNames.arrowKey, RemoteKeyNames.arrowLabel);
        } else {
            String hintMessage = deviceFunModel.getRemoteControl().getRemoteControlMsg();
            ToastUtil.show(getContext(), hintMessage);
        }
    }


    /**
     * 震动提示。
     */
    private void vibrate() {
        // getContext() is null once the fragment is detached, so nothing vibrates then.
        Context context = getContext();
        if (context == null) {
            return;
        }
        Vibrator vibrator = null;
        // getSystemService can return null where the service is unavailable, hence the check
        // below.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A 100 ms pulse.
            vibrator.vibrate(100L);
        }
    }

    /**
     * Only ACTION_DOWN on the listed ids vibrates; other actions and other views do nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.activity_control_home:
                case R.id.activity_control_menu:
                case R.id.activity_control_side:
                case R.id.activity_control_volume_small:
                case R.id.activity_control_volume_large:
                case R.id.activity_control_switch:
                case R.id.activity_control_back:
                case R.id.activity_control_find_device:
                    //短震动
                    vibrate();
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling and
        // onClick still run.
        return false;
    }

    /**
     * Presenter results are not acted on by this screen.
     */
    @Override
    public void onResult(int result, String message) {

    }

    /**
     * From here on, each key handler checks this model's flags before sending.
     */
    @Override
    public void onDeviceInfo(DBDeviceFunModel model) {
        deviceFunModel = model;
    }

    /**
     * Pairs with the registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
