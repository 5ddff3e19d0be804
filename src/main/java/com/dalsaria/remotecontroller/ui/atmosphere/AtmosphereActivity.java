/*
 * Drives an atmosphere lamp on a remote device over the WAN connection and mirrors its state on
 * screen. On every resume it sends a type-1 command, shows a loading dialog and starts a
 * ten-second timeout. Matching replies arrive through WanMessageListener.onClientMessageReceive.
 * They are copied into the shared atmosphereCommand field and drawn by resetViews. The toggle, the
 * brightness buttons and the seek bar edit that same field, mark it type 2, send the full state
 * and redraw at once. The WAN listener and EventBus are registered in onCreate and released in
 * onDestroy, which also disposes the pending timeout.
 */
package com.dalsaria.remotecontroller.ui.atmosphere;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageListener;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageResponse;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.ui.dialog.PayFailedDialog2;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseMessageResponseModel;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.xlog.XLog;
import com.google.gson.Gson;
import com.ralrerix.ralrerix_base_support.func.XFunc1;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtmosphereActivity extends BaseActivity3 implements View.OnClickListener, WanMessageListener {

    /**
     * Starts the screen from the given context. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AtmosphereActivity.class));
    }

    private static final String TAG = "Atmosphere";

    /**
     * Last known lamp state, null until the first matching reply arrives. Every control handler
     * and resetViews return early while it is null, so the controls do nothing before the device
     * has answered.
     */
    private AtmosphereCommand atmosphereCommand;

    private ImageView back;
    private ImageView dark;
    private ImageView light;
    private ImageView ivIsOpen;

    private TextView tvIsOpen;
    private TextView tvMode;
    private TextView tvModeHint;
    private RelativeLayout rlMode;

    private SeekBar sbBrightness;

    /**
     * isConnect value from the previous accepted reply. It starts at 0, so a first reply with
     * isConnect 0 is stored and then reported by resetViews, not by the lost-connection hint.
     */
    private int historyConnectState = 0;

    /**
     * Serializes outgoing command params and parses the outer reply envelope.
     */
    private Gson gson = new Gson();

    /**
     * Handle of the pending ten-second timeout. It is disposed before a new one starts, when a
     * reply arrives, and in onDestroy.
     */
    private Disposable timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atmosphere_with_controller);

        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_F0F4F7), true);

        back = (ImageView) findViewById(R.id.iv_start);
        dark = (ImageView) findViewById(R.id.iv_dark);
        light = (ImageView) findViewById(R.id.iv_light);

        ivIsOpen = (ImageView) findViewById(R.id.iv_is_open);
        tvIsOpen = (TextView) findViewById(R.id.tv_is_open);

        tvMode = (TextView) findViewById(R.id.tv_mode);
        tvModeHint = (TextView) findViewById(R.id.tv_mode_hint);
        rlMode = (RelativeLayout) findViewById(R.id.rl_mode);

        sbBrightness = (SeekBar) findViewById(R.id.sb_brightness);


        back.setOnClickListener(this);
        dark.setOnClickListener(this);
        light.setOnClickListener(this);
        ivIsOpen.setOnClickListener(this);


        // Only the end of a touch is handled, so a drag sends one command instead of one per
        // progress step.
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (atmosphereCommand == null) {
                    Log.e(TAG, "onStopTrackingTouch-atmosphereCommand == null");
                    return;
                }
                // setMin exists only on API 26 and up, so on older systems the bar can be dragged
                // below the device minimum. Example: min 10, released at 4, so both progress and
                // brightness snap to 10.
                if (seekBar.getProgress() < atmosphereCommand.getBrightnessMin()) {
                    seekBar.setProgress(atmosphereCommand.getBrightnessMin());
                    atmosphereCommand.setBrightness(atmosphereCommand.getBrightnessMin());
                } else {
                    atmosphereCommand.setBrightness(seekBar.getProgress());
                }
                Log.e(TAG, atmosphereCommand.toString());
                // Type 2 sends the whole current state, not only the brightness. resetViews then
                // redraws from local values without waiting for the device's reply.
                atmosphereCommand.setType(2);
                sendMessage(atmosphereCommand);
                resetViews();
            }
        });

        // The UI work triggered by these callbacks is posted with runOnUiThread.
        WanConnectionManager.getInstance().addListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen queries the state again and restarts
        // the timeout.
        init();
    }

    private void init() {
        showLoadingDialog(R.string.loading_text);
        // Only version and type are set, so every other field is sent with its default value.
        AtmosphereCommand command = new AtmosphereCommand();
        command.setVersion(1);
        command.setType(1);
        sendMessage(command);

        // 先停止上一次的超时计时, 避免旧计时在收到回复后仍然触发
        if (null != timer) {
            timer.dispose();
        }

        // 10秒内未收到回复则提示超时
        Observable.timer(10L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timer = d;
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipDialog(getString(R.string.atmosphere_error_hint_4));
                    }
                });
            }
        });
    }

    private void resetViews() {

        try {
            if (atmosphereCommand == null) {
                return;
            }

            // A reply reporting isConnect 0 shows a tip and leaves all controls as they were.
            if (atmosphereCommand.getIsConnect() == 0) {
                showTipDialog(getString(R.string.atmosphere_error_hint_1));
                return;
            }

            tvIsOpen.setText(1 == atmosphereCommand.getIsOpen() ? R.string.atmosphere_opened : R.string.atmosphere_closed);
            ivIsOpen.setImageResource(1 == atmosphereCommand.getIsOpen() ? R.mipmap.img_atmosphere_opened : R.mipmap.img_atmosphere_closed);

            // The max is set before the progress so the new brightness is not clamped against a
            // stale range.
            sbBrightness.setMax(atmosphereCommand.getBrightnessMax());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbBrightness.setMin(atmosphereCommand.getBrightnessMin());
            }
            sbBrightness.setProgress(atmosphereCommand.getBrightness());

            // A mode is named only when it appears in supportMode. Example: supportMode [1,2] with
            // mode 3 shows the mode-0 texts. A null supportMode throws, and the catch below turns
            // that into hint 5.
            if (atmosphereCommand.getSupportMode().contains(atmosphereCommand.getMode())) {
                if (1 == atmosphereCommand.getMode()) {
                    tvMode.setText(R.string.atmosphere_mode_1);
                    tvModeHint.setText(R.string.atmosphere_mode_1_hint);
                } else if (2 == atmosphereCommand.getMode()) {
                    tvMode.setText(R.string.atmosphere_mode_2);
                    tvModeHint.setText(R.string.atmosphere_mode_2_hint);
                } else if (3 == atmosphereCommand.getMode()) {
                    tvMode.setText(R.string.atmosphere_mode_3);
                    tvModeHint.setText(R.string.atmosphere_mode_3_hint);
                } else {
                    tvMode.setText(R.string.atmosphere_mode_0);
                    tvModeHint.setText(R.string.atmosphere_mode_0_hint);
                }
            } else {
                tvMode.setText(R.string.atmosphere_mode_0);
                tvModeHint.setText(R.string.atmosphere_mode_0_hint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTipDialog(getString(R.string.atmosphere_error_hint_5));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending timeout from opening a dialog after the activity is gone.
        if (null != timer) {
            timer.dispose();
            timer = null;
        }
        // Removed before super.onDestroy so no further replies reach this activity.
        WanConnectionManager.getInstance().removeListener(this);
        // 取消注册EventBus监听
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before any command is built.
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        // 排除返回键, 保证未连接时也能退出页面
        if (v.getId() != R.id.iv_start) {
            // Every control except back needs a live WAN connection.
            if (!WanConnectionManager.getInstance().isConnected()) {
                DoubleClickDialog.showDeviceNotConnected(this, TAG);
                return;
            }
        }
        if (v.getId() == R.id.iv_start) {
            finish();
        } else if (v.getId() == R.id.iv_is_open) {
            if (atmosphereCommand == null) {
                return;
            }
            // Flips 1 to 0. Any value other than 1, including 0, becomes 1.
            if (1 == atmosphereCommand.getIsOpen()) {
                atmosphereCommand.setIsOpen(0);
            } else {
                atmosphereCommand.setIsOpen(1);
            }
            Log.e(TAG, atmosphereCommand.toString());
            atmosphereCommand.setType(2);
            sendMessage(atmosphereCommand);
            resetViews();
        } else if (v.getId() == R.id.iv_dark) {
            if (atmosphereCommand == null) {
                return;
            }
            // Brightness stops at the minimum, but the command is still sent. Example: brightness
            // 10 with min 10 stays 10 and is sent again.
            if (atmosphereCommand.getBrightness() > atmosphereCommand.getBrightnessMin()) {
                atmosphereCommand.setBrightness(atmosphereCommand.getBrightness() - 1);
            }
            Log.e(TAG, atmosphereCommand.toString());
            atmosphereCommand.setType(2);
            sendMessage(atmosphereCommand);
            resetViews();
        } else if (v.getId() == R.id.iv_light) {
            if (atmosphereCommand == null) {
                return;
            }
            // Mirrors the dark button: brightness stops at the maximum, and the unchanged state is
            // still sent.
            if (atmosphereCommand.getBrightness() < atmosphereCommand.getBrightnessMax()) {
                atmosphereCommand.setBrightness(atmosphereCommand.getBrightness() + 1);
            }
            Log.e(TAG, atmosphereCommand.toString());
            atmosphereCommand.setType(2);
            sendMessage(atmosphereCommand);
            resetViews();
        }
    }

    /**
     * Shows a one-button tip with the title hidden. Confirming it cancels the loading view and
     * finishes the activity, so every tip shown through here ends the screen.
     */
    public void showTipDialog(String tip) {
        try {
            final PayFailedDialog2 dialogTipsFragment = new PayFailedDialog2();
            if (dialogTipsFragment.isAdded()) {
                Log.e(TAG, "dialogTipsFragment.isAdded()");
                showToast(tip);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("Content", tip);
            bundle.putBoolean("TITLE_HIDE", true);
            bundle.putString("Action", getString(R.string.confirm));
            bundle.putInt("CONTENT_MARGIN_TOP", getResources().getDimensionPixelSize(R.dimen.dp_31));
            dialogTipsFragment.setArguments(bundle);
            dialogTipsFragment.show(getSupportFragmentManager(), TAG);
            dialogTipsFragment.setConfirmListener(new PayFailedDialog2.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    cancelLoadingView();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMessage(AtmosphereCommand command) {
        // The version is forced to 1 on every outgoing command, whatever the caller set.
        command.setVersion(1);

        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.TYPE_ETNA_ANDES);
        data.setCommanderCode(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.COMMAND_T_ATMOSPHERE);
        // The command is serialized to a JSON string and stored as params, and the envelope is
        // serialized again below. The lamp state therefore travels as an escaped string inside the
        // outer JSON.
        data.setParams(gson.toJson(command));

        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.ATMOSPHERE_LAMP, GsonProvider.getPlainGson().toJson(data));
    }

    @Override
    public void onSideUserConnectedTimeOut() {
        XLog.debug(TAG, "onSideUserConnectedTimeOut");
    }

    /**
     * Returns silently unless the message parses to a "Remote" command whose code is
     * TYPE_ATMOSPHERE. The params string is parsed twice: first to read the code, then as an
     * AtmosphereCommand.
     */
    @Override
    public void onClientMessageReceive(String message) {
        XLog.debug(TAG, "onClientMessageReceive: message:" + message);
        if (message == null) {
            return;
        }
        LongMessageResponse longMessageResponse = gson.fromJson(message, LongMessageResponse.class);

        if (longMessageResponse.getData() == null) {
            return;
        }

        if (longMessageResponse.getData().getCommand() == null) {
            return;
        }

        if ("Remote".equals(longMessageResponse.getData().getCommand().getCommand())) {
            BaseMessageResponseModel baseMessageResponseModel = GsonProvider.getAdaptedGson().fromJson(longMessageResponse.getData().getCommand().getParams(), BaseMessageResponseModel.class);
            if (baseMessageResponseModel != null && baseMessageResponseModel.getCode() == WanMessageProtocol.REMOTE.TYPE_ATMOSPHERE) {
                AtmosphereCommand command = GsonProvider.getAdaptedGson().fromJson(longMessageResponse.getData().getCommand().getParams(), AtmosphereCommand.class);

                // A drop from connected to disconnected shows hint 2 and returns before the state,
                // historyConnectState or the timeout is touched.
                if (1 == historyConnectState) {
                    if (command.getIsConnect() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTipDialog(getString(R.string.atmosphere_error_hint_2));
                            }
                        });
                        return;
                    }
                }

                // Fields are copied one by one into the existing object, so its type from the last
                // local action is kept and is overwritten on the next send.
                if (atmosphereCommand == null) {
                    atmosphereCommand = new AtmosphereCommand();
                }
                atmosphereCommand.setIsConnect(command.getIsConnect());
                atmosphereCommand.setIsOpen(command.getIsOpen());
                atmosphereCommand.setBrightness(command.getBrightness());
                atmosphereCommand.setBrightnessMax(command.getBrightnessMax());
                atmosphereCommand.setBrightnessMin(command.getBrightnessMin());
                atmosphereCommand.setSupportMode(command.getSupportMode());
                atmosphereCommand.setMode(command.getMode());

                // Only replies that pass the check above update the history, so repeated
                // disconnected replies keep showing hint 2.
                historyConnectState = command.getIsConnect();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetViews();
                    }
                });

                // timer is not set to null here, so each later reply disposes it again and cancels
                // the loading view again.
                if (null != timer) {
                    timer.dispose();
                    cancelLoadingView();
                }
            }
        }
    }

    @Override
    public void onServerConnected() {
        XLog.debug(TAG, "onServerConnected");
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        XLog.debug(TAG, "onMessage");
    }

    @Override
    public void onConnectClosed(int code, String reason) {
        XLog.debug(TAG, "onConnectClosed code:" + code + " reason:" + reason);
    }

    @Override
    public void onSideUserLeave() {
        XLog.debug(TAG, "onSideUserLeave");
    }

    public void onSideUserJoined() {
        XLog.debug(TAG, "onSideUserJoined");
    }

    /**
     * Delivered on the main thread. The hint appears only when the manager reports no connection;
     * events while connected are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connect(ConnectEvent connectEvent) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            showTipDialog(getString(R.string.atmosphere_error_hint_3));
        }
    }
}
