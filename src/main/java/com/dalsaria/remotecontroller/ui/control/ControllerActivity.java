/*
 * Runs the remote-control screen. Button clicks, key callbacks from ControllerView, taps and
 * swipes on a touch pad, and long presses on the voice button all become work here. Device keys
 * are turned into commands sent over the connection held by WanConnectionManager. The injected
 * presenter supplies a DBDeviceFunModel whose remote-control flags gate each key, and until it
 * arrives every key is allowed. sendKeyCommand is the single send path for keys: it checks the
 * connection, builds a LongMessageData, serialises it with Gson into a JSONObject and then reports
 * an analytics event. The connection overlay follows ConnectEvent from EventBus, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewCompat;

import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.RequestDBDeviceConfigEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.control.view.ControllerView;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectView;
import com.dalsaria.remotecontroller.ui.disconnect.DisconnectViewHelper;
import com.dalsaria.remotecontroller.ui.main.view.HomeRecordingView;
import com.dalsaria.remotecontroller.ui.main.view.MainAudioRecordView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as ControllerView's key listener and as MainAudioRecordView's
 * listener, so those components call back into the methods below.
 */
public class ControllerActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, ControllerContract.ControllerViewContract,
        ControllerView.ControllerKeyListener, MainAudioRecordView.AudioRecordListener {

    /**
     * Filled by getViewerComponent().inject in onCreate, and it must be injected before
     * presenter.bind or any other presenter call.
     */
    @Inject
    ControllerPresenter presenter;

    /**
     * Built in initGestureDetector and fed only by touch events from the touch control pad.
     */
    GestureDetector gestureDetector;
    private TextView titleView;
    private ImageView closeButton;
    private TextView switchView;
    private ImageView modeSwitchView;
    private TextView homeView;
    private TextView menuView;
    private TextView sideView;
    private TextView volumeDownView;
    private TextView volumeUpView;
    private TextView findDeviceView;
    private TextView backView;
    private TextView changeTipView;
    private RelativeLayout touchControlPad;
    private ControllerView controllerView;
    private HomeRecordingView loadingView;
    private ImageView modeSettingView;
    private MainAudioRecordView audioRecordView;
    /**
     * Null until onDeviceInfo delivers a model, and while it is null every key guard below passes,
     * so commands are sent without a capability check.
     */
    private DBDeviceFunModel deviceFunModel;
    /**
     * A single map reused for every analytics report; each report path clears it first so keys
     * from an earlier event do not carry over.
     */
    private HashMap eventParams = new HashMap();
    /**
     * Voice state from onResult. -1 means no result yet and 0 means voice is unavailable, with
     * recordTip as the reason; any other value lets onLongPress start recording.
     */
    private int recordState = -1;
    private String recordTip = "";
    /**
     * Created lazily on first use and reused for later prompts.
     */
    private DoubleClickDialog notConnectDialog;
    /**
     * The overlay that updateConnectionOverlay adds to or removes from the content root; its jump
     * action opens the device list.
     */
    private DisconnectView controllerOverlay;

    /**
     * Launch helper. The from value travels as the "from" extra and becomes the source-page
     * parameter of the opening analytics event in initViews.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ControllerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_remote_control);
        // Injection must come before bind, otherwise presenter is still null.
        getViewerComponent().inject(this);
        // Bound before initViews, which already calls presenter.restoreDeviceInfo.
        presenter.bind(this);

        initViews();
        initGestureDetector();
        // Writes to titleView, so it has to run after initViews has found that view.
        showDeviceName();
        // Registered last. A sticky RequestDBDeviceConfigEvent posted earlier is delivered to
        // onRequestDbDeviceConfig as soon as registration happens.
        registerEventBus();
    }

    private void initViews() {
        titleView = findViewById(R.id.remote_control_title);
        closeButton = findViewById(R.id.remote_control_close);
        modeSettingView = findViewById(R.id.iv_mode_setting);
        modeSwitchView = findViewById(R.id.iv_mode_switch);
        changeTipView = findViewById(R.id.change_tip);
        touchControlPad = findViewById(R.id.rl_touch_control_pad);
        switchView = findViewById(R.id.activity_control_switch);
        homeView = findViewById(R.id.activity_control_home);
        menuView = findViewById(R.id.activity_control_menu);
        sideView = findViewById(R.id.activity_control_side);
        volumeDownView = findViewById(R.id.activity_control_volume_small);
        volumeUpView = findViewById(R.id.activity_control_volume_large);
        findDeviceView = findViewById(R.id.activity_control_find_device);
        backView = findViewById(R.id.activity_control_back);
        controllerView = findViewById(R.id.activity_controller_view);
        loadingView = findViewById(R.id.tab_remote_controller_loading);
        audioRecordView = findViewById(R.id.tab_remote_controller);
        // The activity itself receives the long-press and record start and end callbacks from the
        // voice button.
        audioRecordView.setAudioRecordViewListener(this);

        switchView.setOnClickListener(this);
        modeSettingView.setOnClickListener(this);
        homeView.setOnClickListener(this);
        menuView.setOnClickListener(this);
        sideView.setOnClickListener(this);
        volumeDownView.setOnClickListener(this);
        volumeUpView.setOnClickListener(this);
        findDeviceView.setOnClickListener(this);
        modeSwitchView.setOnClickListener(this);

        // These touch listeners only add vibration on ACTION_DOWN and return false, so the click
        // listeners above still fire. For the touch pad, onTouch consumes the event for the
        // gesture detector instead.
        menuView.setOnTouchListener(this);
        switchView.setOnTouchListener(this);
        homeView.setOnTouchListener(this);
        sideView.setOnTouchListener(this);
        volumeDownView.setOnTouchListener(this);
        volumeUpView.setOnTouchListener(this);
        findDeviceView.setOnTouchListener(this);
        backView.setOnTouchListener(this);
        touchControlPad.setOnTouchListener(this);

        // The tip, back key and close button are handled in onClick, while ControllerView reports
        // its own keys through the listener it is given here.
        changeTipView.setOnClickListener(this);
        backView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        controllerView.setOnControllerKeyListener(this);

        // Built once per activity, so updateConnectionOverlay adds and removes the same instance.
        controllerOverlay = new DisconnectView(this);
        controllerOverlay.setJumpConnectListListener(this::openDeviceList);

        eventParams.clear();
        String fromPageName = "";
        try {
            // getExtras() is null when the activity is launched without extras; the catch then
            // leaves fromPageName empty.
            fromPageName = getIntent().getExtras().getString("from", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty source name is left out, so the opening event then carries no parameters.
        if (!"".equals(fromPageName)) {
            eventParams.put(AppConstants.FromPageNames.fromPageKey, fromPageName);
        }
        // One "remote" event is reported each time the screen is created.
        reportEvent("remote", eventParams);

        presenter.restoreDeviceInfo();

        // Saved mode: true shows the swipe touch pad, while false (the default) shows the button
        // pad, and switchMode writes the same key. The hidden pad is made INVISIBLE rather than
        // GONE, so it keeps its layout space.
        if (SpUtils.getDefaultBoolean("controller_mode", false)) {
            touchControlPad.setVisibility(View.VISIBLE);
            controllerView.setVisibility(View.INVISIBLE);
        } else {
            controllerView.setVisibility(View.VISIBLE);
            touchControlPad.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Target of the overlay's jump action, and the source tag names this screen to the list.
     */
    private void openDeviceList() {
        DBDeviceListActivity.start(getActivity(), "ControllerActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume so the overlay matches the connection state after another
        // screen, such as the device list, was in front.
        updateConnectionOverlay();
    }

    /**
     * Delivered on the main thread because the handler adds or removes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent event) {
        updateConnectionOverlay();
    }

    /**
     * Reads the current connection state from the manager rather than from the event, which is why
     * onResume and ConnectEvent can share it.
     */
    private void updateConnectionOverlay() {
        if (WanConnectionManager.getInstance().isConnected()) {
            DisconnectViewHelper.removeDisconnectView((ViewGroup) findViewById(android.R.id.content), controllerOverlay);
        } else {
            DisconnectViewHelper.addDisconnectView((ViewGroup) findViewById(android.R.id.content), controllerOverlay);
        }
    }

    /**
     * Content, button text and listener are set again on every call, so a reused dialog shows the
     * current strings. It is reached from sendKeyCommand and onLongPress when the connection is
     * down, and each show reports an "unconnect_pop" event.
     */
    private void showUnconnectDialog() {
        if (notConnectDialog == null) {
            notConnectDialog = new DoubleClickDialog(this);
        }
        notConnectDialog.setContent(DisplayUtils.getString(R.string.dialog_not_connect_device));
        notConnectDialog.setConfirmText(DisplayUtils.getString(R.string.go_connect));
        notConnectDialog.setRightClickListener(this::onConnectDialogClick);
        notConnectDialog.showSafely();
        AnalyticsTracker.getInstance().onEvent("unconnect_pop", "10");
    }

    /**
     * Closes the dialog, then opens the device list with this screen named as the source.
     */
    private void onConnectDialogClick(View view) {
        notConnectDialog.dismissIfShowing();
        DBDeviceListActivity.start(this, "ControllerActivity");
    }

    /**
     * Taps and swipes on the touch pad map to the same handlers as the button pad: a single tap
     * sends OK and a swipe sends an arrow.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d(ControllerActivity.class.getSimpleName(), "onSingleTapUp: ");
                // A tap vibrates, because onOk passes false to vibrateIfNeeded.
                onOk();
                return true;
            }

            // Distance in pixels between the down point and the current point that a move must
            // exceed to count as a swipe. For example, a 20 px drag does nothing and a 40 px drag
            // sends an arrow.
            float swipeThreshold = 30;

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The faster axis picks the direction. With velocityX -800 and velocityY 200 the
                // swipe is horizontal, and e1.x 300 with e2.x 250 gives 50 > 30, which is a left
                // swipe unless the reverse setting swaps it.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {

                    if ((e1.getX() - e2.getX()) > swipeThreshold) {
                        // The reverse preferences are read on every gesture and swap the direction
                        // that is sent. true is passed, so swipes never vibrate.
                        if (SpUtils.getDefaultBoolean("key_controller_left_right_reverse", false)) {
                            onRight(true);
                        } else {
                            onLeft(true);
                        }
                        return true;
                    }

                    if (e2.getX() - e1.getX() > swipeThreshold) {
                        if (SpUtils.getDefaultBoolean("key_controller_left_right_reverse", false)) {
                            onLeft(true);
                        } else {
                            onRight(true);
                        }
                        return true;
                    }

                } else {
                    if ((e1.getY() - e2.getY()) > swipeThreshold) {
                        if (SpUtils.getDefaultBoolean("key_controller_up_down_reverse", false)) {
                            // Qualified with ControllerActivity.this because
                            // SimpleOnGestureListener has its own onDown(MotionEvent), and the
                            // plain name would resolve to that and not reach the activity's
                            // onDown(boolean).
                            ControllerActivity.this.onDown(true);
                        } else {
                            onUp(true);
                        }
                        return true;
                    }

                    if (e2.getY() - e1.getY() > swipeThreshold) {
                        if (SpUtils.getDefaultBoolean("key_controller_up_down_reverse", false)) {
                            onUp(true);
                        } else {
                            ControllerActivity.this.onDown(true);
                        }
                    }
                }
                // A fling whose movement stays within the threshold is still reported as handled.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // onScroll fires repeatedly during one drag. Its axis is picked from the latest
                // step (distanceX and distanceY), but the threshold is measured from the original
                // down event e1. The arrow methods return early while disposable is set, which
                // spaces out repeated arrows from a long drag.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if ((e1.getX() - e2.getX()) > swipeThreshold) {
                        if (SpUtils.getDefaultBoolean("key_controller_left_right_reverse", false)) {
                            onRight(true);
                        } else {
                            onLeft(true);
                        }
                        return true;
                    } else if (e2.getX() - e1.getX() > swipeThreshold) {
                        if (SpUtils.getDefaultBoolean("key_controller_left_right_reverse", false)) {
                            onLeft(true);
                        } else {
                            onRight(true);
                        }
                        return true;
                    }
                } else {
                    if ((e1.getY() - e2.getY()) > swipeThreshold) {
                        if (SpUtils.getDefaultBoolean("key_controller_up_down_reverse", false)) {
                            ControllerActivity.this.onDown(true);
                        } else {
                            onUp(true);
                        }
                        return true;
                    } else if (e2.getY() - e1.getY() > swipeThreshold) {
                        if (SpUtils.getDefaultBoolean("key_controller_up_down_reverse", false)) {
                            onUp(true);
                        } else {
                            ControllerActivity.this.onDown(true);
                        }
                        return true;
                    }
                }
                // A move under the threshold falls through to the default, which returns false.
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

        });
    }

    /**
     * Every device key goes through here. With no connection nothing is sent or reported, and the
     * not-connected dialog appears instead. command is the message category ("Operation" or
     * "Tool"), value is the key, and eventKey with eventName form the analytics parameter.
     */
    private void sendKeyCommand(String command, String value, String eventKey, String eventName) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            showUnconnectDialog();
            return;
        }
        // The message is built as objects, serialised with Gson and then reparsed into a
        // JSONObject, because sendMessage takes a JSONObject.
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand messageCommand = new LongMessageCommand();
        messageCommand.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        longMessageData.setCommand(messageCommand);
        messageCommand.setCommand(command);
        messageCommand.setValue(value);
        try {
            // A JSONException here skips the send, but the report below still runs.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //上报按键点击事件
        eventParams.clear();
        // Reported after every send attempt, even one where serialisation failed.
        eventParams.put(eventKey, eventName);
        reportEvent("remote", eventParams);
    }

    /**
     * Sticky, so a config request posted before this screen registered is still handled once it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestDbDeviceConfig(RequestDBDeviceConfigEvent event) {
        presenter.fetchDeviceFunctions();
    }

    /**
     * Starts a function fetch, then fills the title from the JSON stored under "&user_device". The
     * title is the name followed directly by the model with no separator. It stays unchanged if
     * the stored value is empty or any nested part is missing, including the device inside the
     * function info.
     */
    private void showDeviceName() {
        presenter.fetchDeviceFunctions();
        LongMessageData data = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        if (data != null && data.getDeviceInfo() != null && data.getDbDeviceFunInfo() != null && data.getDbDeviceFunInfo().getDevice() != null) {
            titleView.setText(data.getDeviceInfo().getDeviceName() + data.getDeviceInfo().getDeviceModel());
        }
    }

    /**
     * Shows the voice button only when the model's remote control allows speech; any exception,
     * such as a null model, leaves the visibility as it was.
     */
    private void updateSpeechVisibility() {
        try {
            audioRecordView.setVisibility(deviceFunModel.getRemoteControl().isSpeech() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Each device key follows one pattern. If a function model is known and its flag for that key
     * is false, the model's remoteControlMsg is shown as a toast and nothing is sent; otherwise
     * the key goes to sendKeyCommand.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_control_switch:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isPower()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                sendKeyCommand("Operation", WanMessageProtocol.OPERATION.POWER, AppConstants.RemoteKeyNames.closeKey, AppConstants.RemoteKeyNames.closeLabel);
                break;
            case R.id.activity_control_home:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isHome()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                sendKeyCommand("Operation", WanMessageProtocol.OPERATION.HOME, AppConstants.RemoteKeyNames.homeKey, AppConstants.RemoteKeyNames.homeLabel);
                break;
            case R.id.activity_control_menu:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isMenu()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                sendKeyCommand("Operation", WanMessageProtocol.OPERATION.MENU, AppConstants.RemoteKeyNames.menuKey, AppConstants.RemoteKeyNames.menuLabel);
                break;
            case R.id.activity_control_side:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isSideMenu()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                sendKeyCommand("Operation", WanMessageProtocol.OPERATION.SIDEKEY, AppConstants.RemoteKeyNames.sideKey, AppConstants.RemoteKeyNames.sideLabel);
                break;
            case R.id.activity_control_volume_small:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isVolumeDown()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                sendKeyCommand("Operation", WanMessageProtocol.OPERATION.VOLUME_SMALL, AppConstants.RemoteKeyNames.volumeKey, AppConstants.RemoteKeyNames.volumeLabel);
                break;
            case R.id.activity_control_volume_large:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isVolumeUp()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                sendKeyCommand("Operation", WanMessageProtocol.OPERATION.VOLUME_LARGE, AppConstants.RemoteKeyNames.volumeKey, AppConstants.RemoteKeyNames.volumeLabel);
                break;
            case R.id.activity_control_find_device:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isSearchRemoteControl()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                // Find-device is the only key sent in the "Tool" category.
                sendKeyCommand("Tool", WanMessageProtocol.Tool.FIND_CONTROLLER, AppConstants.RemoteKeyNames.findRemoteKey, AppConstants.RemoteKeyNames.findRemoteLabel);
                break;
            case R.id.activity_control_back:
                if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isGoback()) {
                    ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
                    return;
                }
                sendKeyCommand("Operation", WanMessageProtocol.OPERATION.BACK, AppConstants.RemoteKeyNames.backKey, AppConstants.RemoteKeyNames.backLabel);
                break;
            case R.id.remote_control_close:
                // Runs the overridden finish, which slides this screen out downward.
                finish();
                break;
            case R.id.iv_mode_setting:
                Intent intent = new Intent(ControllerActivity.this, ControllerSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_mode_switch:
                // Passes true while the button pad is showing, which switches to the swipe pad;
                // false switches back.
                switchMode(controllerView.getVisibility() == View.VISIBLE);
                break;
            case R.id.change_tip:
                changeTipView.setVisibility(View.GONE);
                // Removing the pending hide task keeps it from running later on a tip that is
                // already hidden.
                changeTipView.removeCallbacks(hideTipTask);
                break;
        }
    }

    // 在点击模式与滑动模式之间切换
    private void switchMode(boolean isSetting) {
        // A true result from ClickThrottleUtils.isTooFastClick ends the call with no mode change,
        // no saved preference and no report.
        if (ClickThrottleUtils.isTooFastClick()) {
            return;
        }
        // Cleared so the report carries only the new mode.
        eventParams.clear();
        if (isSetting) {
            controllerView.setVisibility(View.INVISIBLE);
            touchControlPad.setVisibility(View.VISIBLE);
            // Stored so the next onCreate restores this mode.
            SpUtils.putDefaultBoolean("controller_mode", true);
            changeTipView.setText(R.string.control_switched_to_sliding_mode);
            //statistics data
            eventParams.put(AppConstants.RemoteKeyNames.remoteModeKey, AppConstants.RemoteKeyNames.remoteModeSlideKey);
        } else {
            controllerView.setVisibility(View.VISIBLE);
            touchControlPad.setVisibility(View.INVISIBLE);
            SpUtils.putDefaultBoolean("controller_mode", false);
            changeTipView.setText(R.string.control_switched_to_click_mode);
            //statistics data
            eventParams.put(AppConstants.RemoteKeyNames.remoteModeKey, AppConstants.RemoteKeyNames.remoteModeClickKey);
        }
        // Each accepted switch reports once and replays the tip animation.
        reportEvent("remote", eventParams);
        animateChangeTip();
    }

    // 隐藏模式切换提示
    Runnable hideTipTask = new Runnable() {
        // Posted one second after the tip animation ends, and removed when the tip is clicked.
        @Override
        public void run() {
            changeTipView.setVisibility(View.GONE);
        }
    };

    /**
     * Moves the tip to a translationY of 42 dp over 300 ms with an overshoot, making it visible
     * when the animation starts.
     */
    private void animateChangeTip() {
        ViewCompat.animate(changeTipView)
                .setDuration(300L)
                .translationY(DisplayUtils.dpToPx(42.0F))
                .setInterpolator(new OvershootInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        changeTipView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Schedules the tip to hide 1000 ms after it settles.
                        changeTipView.postDelayed(hideTipTask, 1000);
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                });
    }

    /**
     * Every report goes out under the "遥控器" label with the given key, so callers fill eventParams
     * right before calling.
     */
    private void reportEvent(String key, HashMap eventParams) {
        PushSdkManager.getInstance().onEventWithParams(key, "遥控器", eventParams);
    }

    /**
     * OK vibrates before the capability check, so a blocked OK still vibrates. It is gated by the
     * wheel flag like the arrows but has no 200 ms lock.
     */
    @Override
    public void onOk() {
        vibrateIfNeeded(false);
        if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isWheel()) {
            ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
            return;
        }
        sendKeyCommand("Operation", WanMessageProtocol.OPERATION.OK, AppConstants.RemoteKeyNames.okKey, AppConstants.RemoteKeyNames.okLabel);
    }

    /**
     * All four arrow methods share one lock. disposable is set when the 200 ms timer is subscribed
     * and cleared when it fires, and a call made while it is set returns with no vibration, toast
     * or send.
     */
    @Override
    public void onLeft(boolean keyDown) {
        if (disposable != null) {
            return;
        }
        // keyDown goes to vibrateIfNeeded, which skips vibration when it is true; swipes pass
        // true.
        vibrateIfNeeded(keyDown);
        if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isWheel()) {
            ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
            return;
        }
        // The timer starts after any send attempt, including one that only showed the
        // not-connected dialog. A key blocked by the wheel flag returns first and starts no lock.
        sendKeyCommand("Operation", WanMessageProtocol.OPERATION.LEFT, AppConstants.RemoteKeyNames.arrowKey, AppConstants.RemoteKeyNames.arrowLabel);
        io.reactivex.Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe(new CompatObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable subscriberCompat) {
                disposable = subscriberCompat;
            }

            @Override
            public void onNextCompat(Long aLong) {
                // Releases the lock; Observable.timer emits a single value, so this runs once per
                // press.
                disposable = null;
            }
        });
    }

    @Override
    public void onRight(boolean keyDown) {
        // Same lock and checks as onLeft; only the OPERATION value differs.
        if (disposable != null) {
            return;
        }
        vibrateIfNeeded(keyDown);
        if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isWheel()) {
            ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
            return;
        }
        sendKeyCommand("Operation", WanMessageProtocol.OPERATION.RIGHT, AppConstants.RemoteKeyNames.arrowKey, AppConstants.RemoteKeyNames.arrowLabel);
        io.reactivex.Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe(new CompatObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable subscriberCompat) {
                disposable = subscriberCompat;
            }

            @Override
            public void onNextCompat(Long aLong) {
                disposable = null;
            }
        });
    }

    @Override
    public void onUp(boolean keyDown) {
        // Same lock and checks as onLeft, sending OPERATION.UP.
        if (disposable != null) {
            return;
        }
        vibrateIfNeeded(keyDown);
        if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isWheel()) {
            ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
            return;
        }
        sendKeyCommand("Operation", WanMessageProtocol.OPERATION.UP, AppConstants.RemoteKeyNames.arrowKey, AppConstants.RemoteKeyNames.arrowLabel);
        io.reactivex.Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe(new CompatObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable subscriberCompat) {
                disposable = subscriberCompat;
            }

            @Override
            public void onNextCompat(Long aLong) {
                disposable = null;
            }
        });
    }

    @Override
    public void onDown(boolean keyDown) {
        // Same lock and checks as onLeft, sending OPERATION.DOWN.
        if (disposable != null) {
            return;
        }
        vibrateIfNeeded(keyDown);
        if (null != deviceFunModel && !deviceFunModel.getRemoteControl().isWheel()) {
            ToastUtil.show(this, deviceFunModel.getRemoteControl().getRemoteControlMsg());
            return;
        }
        sendKeyCommand("Operation", WanMessageProtocol.OPERATION.DOWN, AppConstants.RemoteKeyNames.arrowKey, AppConstants.RemoteKeyNames.arrowLabel);
        io.reactivex.Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe(new CompatObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable subscriberCompat) {
                disposable = subscriberCompat;
            }

            @Override
            public void onNextCompat(Long aLong) {
                disposable = null;
            }
        });
    }

    /**
     * Non-null while an arrow key's 200 ms window is open; it is shared by all four arrow methods.
     */
    private Disposable disposable;

    /**
     * true returns without vibrating and false vibrates for 100 ms. Taps, OK and button touches
     * pass false.
     */
    private void vibrateIfNeeded(boolean keyUp) {
        // 是否震动
        if (keyUp) {
            return;
        }
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All touch-pad events go to the gesture detector and are consumed; the pad has no click
        // listener.
        if (v.getId() == R.id.rl_touch_control_pad) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
        // Buttons get vibration only on the initial touch, and returning false leaves the event to
        // the click listeners handled in onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.activity_control_switch:
                case R.id.activity_control_home:
                case R.id.activity_control_menu:
                case R.id.activity_control_side:
                case R.id.activity_control_volume_small:
                case R.id.activity_control_volume_large:
                case R.id.activity_control_find_device:
                case R.id.activity_control_back:
                    vibrateIfNeeded(false);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Nothing happens on record start; the loading view is already shown by onLongPress.
     */
    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordEnd() {
        // Stops the presenter and hides the loading indicator shown by onLongPress.
        presenter.stop();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Checks the connection first, then recordState. Recording starts only when getPermissions(1)
     * returns true, and it shows the loading view before calling presenter.start.
     */
    @Override
    public void onLongPress() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            showUnconnectDialog();
            return;
        }
        if (recordState == -1) {
            showToast(getString(R.string.main_loading));
            return;
        }
        if (recordState == 0) {
            showToast(recordTip);
            return;
        }
        if (getPermissions(1)) {
            loadingView.setVisibility(View.VISIBLE);
            presenter.start();
        }
    }

    @Override
    public void onResult(int state, String message) {
        // Stores the presenter's voice state for onLongPress; only state 1 shows the voice button.
        recordState = state;
        recordTip = message;
        audioRecordView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeviceInfo(DBDeviceFunModel deviceFunModel) {
        // Replaces the model used by every key guard and refreshes the voice button. Both this
        // method and onResult set that button's visibility, so whichever runs last decides it.
        this.deviceFunModel = deviceFunModel;
        updateSpeechVisibility();
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the screen behind, while this screen slides out to the
        // bottom.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerEventBus in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
