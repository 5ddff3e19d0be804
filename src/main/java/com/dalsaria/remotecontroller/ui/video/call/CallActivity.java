/*
 * Runs a one-to-one video call screen on top of JuphoonManager. It looks up and shows the other
 * user, plays a looping ring, and shows a Camera2 preview until a call item exists. It then places
 * the local and remote video canvases into a full-screen frame and a small corner frame. Call
 * progress arrives as EventBus JCCallItemEvents, and each one goes through handleCallItem. That
 * method reports the outcome via handleCallReason, sets which buttons are visible from the item's
 * direction and state, and hands video layout to updateVideoState. isVideoSwapped, isLandscape and
 * the two canvas fields must always match which view sits in which frame, because swapping,
 * rotation and stream updates all read them.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CallActivityDestroyEvent;
import com.dalsaria.remotecontroller.event.CallDestUserOnLineEvent;
import com.dalsaria.remotecontroller.event.CallEvent;
import com.dalsaria.remotecontroller.event.CallIdEvent;
import com.dalsaria.remotecontroller.event.ChangeScreenEvent;
import com.dalsaria.remotecontroller.event.DbIdEvent;
import com.dalsaria.remotecontroller.event.JCCallItemEvent;
import com.dalsaria.remotecontroller.event.JCEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.widget.CallBtnView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.KeyboardUtil;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.WindowUtils;
import com.dalsaria.xlog.XLog;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CallView so the presenter can push back user info, the tips banner and the
 * reject-or-invite decision. showCallUserInfo hands its work to runOnUiThread, so it can be called
 * from any thread.
 */
public class CallActivity extends BaseActivity implements CallView {

    @BindView(R.id.iv_call_switch_camera)
    ImageView switchCameraImg;

    @BindView(R.id.iv_call_rotation_camera)
    ImageView cameraRotateImg;

    @BindView(R.id.big_video_frame)
    FrameLayout bigVideoFrame;

    @BindView(R.id.small_video_frame)
    FrameLayout smallVideoFrame;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.status_tv)
    TextView statusTv;

    @BindView(R.id.call_tips_tv)
    TextView callTipsTv;

    @BindView(R.id.call_btn_mute)
    CallBtnView callMute;
    @BindView(R.id.call_btn_reject)
    CallBtnView callReject;
    @BindView(R.id.call_btn_recept)
    CallBtnView callRecept;
    @BindView(R.id.call_btn_sound)
    CallBtnView callSound;
    @BindView(R.id.mask_view)
    ImageView maskView;

    @BindView(R.id.root_view)
    ConstraintLayout rootView;

    /**
     * Static so the launch helpers can stamp it before an instance exists. It is reset when a call
     * item is added and when the user answers, and onTermCall reports it as the call's start time.
     */
    private static long callStartTime;
    /**
     * stopRingtone stops, releases and nulls this player, so a second stop does nothing.
     */
    private MediaPlayer ringPlayer;

    /**
     * Injected in onCreate and bound before EventBus registration, so every subscriber below can
     * use it, including sticky ones delivered during register.
     */
    CallPresenter presenter;

    /**
     * Camera2 preview state used only while no call item is active. cameraDevice is nulled
     * whenever the device closes, and onConfigured checks that to ignore a session that finishes
     * after the close. cameraHandler and mainHandler are created in openCamera.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private String cameraId;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CameraManager cameraManager;
    private Handler cameraHandler;
    private Handler mainHandler;

    /**
     * Juphoon canvases for local and remote video. Null means that stream is not rendered.
     * updateVideoState creates each one once and clears it when the item stops uploading that
     * stream. swapVideoViews and refreshSmallVideo replace the remote one on every call.
     */
    private JCMediaDeviceVideoCanvas selfVideoCanvas;
    private JCMediaDeviceVideoCanvas otherVideoCanvas;

    /**
     * callId comes from the sticky CallIdEvent, or from the active item's server call id at
     * hang-up. inviteRemoteUser only asks for a recall while it is still empty.
     */
    private String callId;
    private String localUserId;
    /**
     * Filled from a state-0 added item or from the looked-up CallUserInfo. onTermCall may
     * overwrite it with the cached own user id when callState is 1.
     */
    private String otherCallUserId;
    /**
     * Holds the looked-up user's mobile. It is the target of inviteRecall and inviteOnline.
     */
    private String remoteUserId;

    /**
     * Lets the first reason-0, state-3 item report the answer and start the countdown exactly
     * once. Later state-3 updates skip both.
     */
    private boolean shouldInitCall = true;
    private boolean controlsVisible = true;
    /**
     * Until the permission result arrives, handleCallItem updates buttons but never touches video
     * views.
     */
    private boolean permissionGranted = false;
    /**
     * false means remote video is in the big frame and self video is in the small frame. true
     * means the reverse. swapVideoViews flips it after moving the views.
     */
    private boolean isVideoSwapped = false;
    /**
     * Set from ChangeScreenEvent: any portrait value other than 1 makes it true. It picks the
     * small-frame size in some layout paths and feeds the countdown flag.
     */
    private boolean isLandscape = false;
    /**
     * Flipped by onRotateCamera to choose between locked portrait and user landscape.
     */
    private boolean portraitLocked = true;
    /**
     * Lets the waiting/invited status text and the start report run only on the first reason-0,
     * state-1 item.
     */
    private boolean needShowWaitingTip = true;
    /**
     * -1 until the first qualifying reading, then 1 for portrait or 0 for landscape. Comparing
     * against it stops the same orientation from being reported twice in a row.
     */
    private int lastOrientation = -1;
    /**
     * State of the last added call item. onTermCall reads it to decide which id slot gets the
     * cached own user id.
     */
    private int callState;
    /**
     * Starts empty so the orientation listener stays silent until a remote id is known. It is
     * always stored without the _tv/_mobile suffix.
     */
    private String remoteDbId = "";

    private OrientationListener orientationListener;


    /**
     * Reports device rotation to the presenter and restarts its countdown, but only once a remote
     * id exists and only when the coarse orientation changes.
     */
    class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }
        @Override
        public void onOrientationChanged(int orientation) {
            if (NullSafeUtils.isEmpty(remoteDbId)){
                return;
            }
            // Portrait bands are [0,30), (330,359] and (120,210). Landscape bands are (60,120) and
            // (240,300). A reading of 15 or 150 reports "1", and 90 or 270 reports "0". 45, 220 or
            // the unknown value -1 match neither and leave lastOrientation alone, which gives dead
            // zones around the edges.
            if ((orientation < 30 && orientation >= 0 || orientation > 330 || orientation < 210 && orientation > 120) && (lastOrientation != 1)) {//竖屏
                lastOrientation = 1;
                presenter.reportOrientationSwitch(remoteDbId,"1");
                // The second flag is always true here and always false in the landscape branch,
                // because lastOrientation was just assigned. The first flag is true when the
                // screen event said landscape or the remote id contains "Tv".
                presenter.startCountdown(isLandscape || remoteDbId.contains("Tv"), lastOrientation != 0, JuphoonManager.getInstance().getCameraState());
            } else if (((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) && (lastOrientation != 0)) { //横屏
                lastOrientation = 0;
                presenter.reportOrientationSwitch(remoteDbId,"0");
                presenter.startCountdown(isLandscape||remoteDbId.contains("Tv"), lastOrientation != 0, JuphoonManager.getInstance().getCameraState());
            }
        }
    }


    /**
     * Starts a caller-side call. The dbId extra makes loadCallInfo look the user up and hide the
     * answer and camera buttons.
     */
    public static void startCall(Context context, String dbId, String nickname, String mobile) {
        callStartTime = System.currentTimeMillis();
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("dbId", dbId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with no extras, so loadCallInfo does nothing and the remote id must come
     * from DbIdEvent or a call item. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void startWithNewTask(Context context) {
        callStartTime = System.currentTimeMillis();
        Intent intent = new Intent(context, CallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole screen. The preview surface also sets
        // keep-screen-on later.
        WindowUtils.keepScreenOn(getWindow());
        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);
        getViewerComponent().inject(this);
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(CallActivity.this, R.color.color_484B5B), true);

        // The order matters. Views are bound and the presenter is attached before
        // EventBus.register. Sticky events such as call item add, call id and db id are delivered
        // during register, and their handlers touch both.
        presenter.bind(this);
        orientationListener = new OrientationListener(this);
        orientationListener.enable();
        ringPlayer = MediaPlayer.create(this, R.raw.sheath_ring);
        EventBus.getDefault().register(this);
        // Runs before the permission request returns, so name lookup and button hiding happen even
        // if the user then denies access.
        loadCallInfo();
        requestCallPermissions();
        KeyboardUtil.hideKeyboard(this);
        EventBus.getDefault().post(new CallEvent());
        PushSdkManager.getInstance().cancelNotification();
    }

    /**
     * RxPermissions emits a single Boolean, true only when both camera and microphone are granted.
     */
    private void requestCallPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(this::handlePermissionResult);
    }

    /**
     * On denial the call is ended through onTermCall and the screen closes. On grant the ring
     * starts, then the flag is set and video is set up, in that order.
     */
    private void handlePermissionResult(Boolean permissionGrant) throws Exception {
        if (!permissionGrant) {
            onTermCall(nameTv);
            finish();
        } else {
            startRingtone();
            permissionGranted = true;
            setupVideoSurface();
        }
    }

    /**
     * Only a launch with a dbId extra counts as the calling side here. That side never needs the
     * answer button, and the camera controls stay hidden until a call connects.
     */
    private void loadCallInfo() {
        remoteDbId = getIntent().getStringExtra("dbId");
        if (!NullSafeUtils.isEmpty(remoteDbId)) {
            startCallToUser(remoteDbId, getString(R.string.video_waiting_for_other_accept));
            switchCameraImg.setVisibility(View.GONE);
            cameraRotateImg.setVisibility(View.GONE);
            callRecept.setVisibility(View.GONE);
        }

    }

    /**
     * If the manager already has an active call item, video is driven from that item and no local
     * preview is built. Otherwise a full-screen SurfaceView replaces the big frame's contents.
     */
    private void setupVideoSurface() {
        if (JuphoonManager.getInstance().getCall().getActiveCallItem() != null) {
            updateVideoState(JuphoonManager.getInstance().getCall().getActiveCallItem());
            return;
        }
        surfaceView = new SurfaceView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        surfaceView.setLayoutParams(params);

        bigVideoFrame.removeAllViews();
        bigVideoFrame.addView(surfaceView);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        // The camera is opened only once the surface exists, because createCameraSession targets
        // this holder's Surface. Destroying the surface closes and nulls the device.
        surfaceHolder.addCallback(new SurfaceHolder.Callback2() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (cameraDevice != null) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
            }

            @Override
            public void surfaceRedrawNeeded(SurfaceHolder holder) {

            }
        });
    }

    /**
     * Each call starts a new HandlerThread. Device state callbacks run on mainHandler, while
     * session callbacks and the repeating request run on cameraHandler. The mask is shown before
     * the permission check, so an early return leaves it visible.
     */
    private void openCamera() {
        HandlerThread cameraThread = new HandlerThread("Camera2");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        mainHandler = new Handler(getMainLooper());
        maskView.setVisibility(View.VISIBLE);
        cameraId = "1";
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // The device is only stored and used once onOpened fires. A disconnect closes it and
            // nulls the field so later code sees no device.
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    createCameraSession();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    if (cameraDevice != null) {
                        cameraDevice.close();
                        cameraDevice = null;
                    }
                }

                @Override
                public void onError(CameraDevice camera, int error) {

                }
            }, mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a preview request aimed at the holder's surface, then a session over that single
     * surface. When the session is configured, it adds continuous autofocus and auto exposure with
     * auto flash and repeats the request.
     */
    private void createCameraSession() {
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surfaceHolder.getSurface());

            cameraDevice.createCaptureSession(Arrays.asList(surfaceHolder.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // The device may have been closed by surfaceDestroyed or onDisconnected before
                    // configuration finished. In that case nothing is started on the session.
                    if (cameraDevice == null) {
                        return;
                    }
                    captureSession = session;
                    try {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                        CaptureRequest request = builder.build();
                        captureSession.setRepeatingRequest(request, null, cameraHandler);
                    } catch (CameraAccessException e) {

                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {

                }
            }, cameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so an add event posted before this activity registered still arrives.
     * onCallItemRemove and onCallItemUpdate take the same event class, so every JCCallItemEvent
     * reaches all three methods and each keeps only its own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCallItemAdd(JCCallItemEvent event) {
        if (event.getEventType() == JCEvent.EventType.CALL_ADD) {
            DebugLog.log("onCallItemAdd==" + event.getEventType() + "--Reason==" + event.getJcCallItem().getReason() + "--State==" + event.getJcCallItem().getState());
            stopRingtone();
            // State 0 stores the item's user id as the other party, and state 1 stores it as the
            // local user. onTermCall later fills the opposite slot from the cached own user.
            if (event.getJcCallItem().getState() == 0) {
                otherCallUserId = event.getJcCallItem().getUserId();
            } else if (event.getJcCallItem().getState() == 1) {
                localUserId = event.getJcCallItem().getUserId();
            }
            callState = event.getJcCallItem().getState();
            // Restamps the start time, so the reported duration is measured from the item's
            // arrival, not from launch.
            callStartTime = System.currentTimeMillis();
            XLog.debug("777777", "onCallItemAdd  : callState==" + event.getJcCallItem().getState() + " callLocalUserId== " + localUserId);
            handleCallItem(event.getJcCallItem(), event.getChannelId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallItemRemove(JCCallItemEvent event) {
        // Runs before the type check, so the notification is cleared for every JCCallItemEvent,
        // including adds and updates.
        PushSdkManager.getInstance().cancelNotification();
        if (event.getEventType() == JCEvent.EventType.CALL_REMOVE) {
            DebugLog.log("onCallItemRemove==" + event.getEventType() + "--Reason==" + event.getJcCallItem().getReason() + "--State===" + event.getJcCallItem().getState());
            stopRingtone();
            XLog.debug("777777", "onCallItemRemove  == otherCallUserId== " + otherCallUserId + " callId== " + event.getJcCallItem().getServerCallId());
            handleCallItem(event.getJcCallItem(), event.getChannelId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallItemUpdate(JCCallItemEvent event) {
        if (event.getEventType() == JCEvent.EventType.CALL_UPDATE) {
            DebugLog.log("onCallItemUpdate==" + event.getEventType() + "--Reason==" + event.getJcCallItem().getReason() + "--State==" + event.getJcCallItem().getState());
            XLog.debug("777777", "onCallItemUpdate  == otherCallUserId== " + otherCallUserId + "callId== " + event.getJcCallItem().getServerCallId());
            handleCallItem(event.getJcCallItem(), event.getChannelId());
        }
    }

    /**
     * Acts only for the current remote id. It frees the preview camera and clears the big frame so
     * Juphoon video can take its place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallDestUserOnLine(CallDestUserOnLineEvent event) {
        if (!NullSafeUtils.equalsSafe(event.getDbId(), remoteDbId)) {
            return;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            bigVideoFrame.removeAllViews();
        }
        // Dials only when the manager holds zero call items, so a repeated online event cannot
        // start a second call. For remote id "abc" the target becomes "abc_" followed by the
        // event's client type.
        if (JuphoonManager.getInstance().getCall() != null && JuphoonManager.getInstance().getCall().getCallItems() != null && JuphoonManager.getInstance().getCall().getCallItems().size() == 0) {
            JuphoonManager.getInstance().getCall().call(remoteDbId + "_" + event.getClientType(), true, null);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveScreenChange(ChangeScreenEvent event) {
        // Any portrait value other than 1 counts as landscape. For example, 0 sets isLandscape to
        // true and then re-lays out the small remote view if it is swapped.
        isLandscape = event.getPortrait() != 1;
        refreshSmallVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveCallId(CallIdEvent event) {
        DebugLog.log("onReceiveCallId===" + event.getCallId());
        // Removing the sticky copy stops a later registration, such as the next call screen, from
        // receiving this call id again.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        callId = event.getCallId();
        // Starts the presenter's timeout. onStop and onDestroy both cancel it.
        presenter.startTimeout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveDbId(DbIdEvent event) {
        // Handled 1.5 s later on nameTv's queue. By then a dbId extra or a call item may already
        // have set remoteDbId, and in that case handleDbId does nothing.
        nameTv.postDelayed(() -> handleDbId(event),1500);
    }

    private void handleDbId(DbIdEvent event) {
        if (NullSafeUtils.isEmpty(remoteDbId)) {
            // Strips both suffixes. For example, "abc_tv" becomes "abc", and startCallToUser then
            // finds no suffix left.
            remoteDbId = event.getDbId().replace("_tv", "").replace("_mobile", "");
            startCallToUser(remoteDbId, getString(R.string.video_waiting_for_other_accept));
        }
    }

    /**
     * Subscribers already run on the main thread, so runOnUiThread executes this at once. Calls
     * are ignored until the Juphoon client has been created.
     */
    private void handleCallItem(JCCallItem callItem, String channelId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!JuphoonManager.getInstance().isClientCreated()) {
                    DebugLog.log("client is not init");
                    return;
                }
                if (callItem == null) {
                    DebugLog.log("jcCallItem == null");
                } else {
                    // Reasons are reported and toasts shown before the finishing check below, so
                    // states 5 to 8 still give feedback before the screen closes.
                    handleCallReason(callItem);
                    XLog.debug("777777", "callState  == " + callItem.getState());
                    if (callItem.getState() == 7 || callItem.getState() == 5 || callItem.getState() == 6 || callItem.getState() == 8) {
                        finish();
                    } else {
                        // Remembers the channel under key_video_call_id whenever a live
                        // (non-final) item carries one.
                        if (!NullSafeUtils.isEmpty(channelId)) {
                            SpUtils.putDefaultString("key_video_call_id", channelId);
                        }
                        XLog.error("HHH", callItem.getDirection() + "---" + callItem.getState());
                        // Direction 0 with state 1 shows answer and reject only, and keeps the
                        // mask over the preview.
                        if (callItem.getDirection() == 0 && callItem.getState() == 1) { // 来电振铃
                            callReject.setVisibility(View.VISIBLE);
                            callRecept.setVisibility(View.VISIBLE);
                            callMute.setVisibility(View.GONE);
                            callSound.setVisibility(View.GONE);
                            switchCameraImg.setVisibility(View.GONE);
                            cameraRotateImg.setVisibility(View.GONE);
                            maskView.setVisibility(View.VISIBLE);
                        } else if (callItem.getDirection() == 1 && (callItem.getState() == 1
                                || callItem.getState() == 0)) {
                            //去电正铃或初始化
                            maskView.setVisibility(View.GONE);
                            callReject.setVisibility(View.VISIBLE);
                            callRecept.setVisibility(View.GONE);
                            callMute.setVisibility(View.GONE);
                            callSound.setVisibility(View.GONE);
                            switchCameraImg.setVisibility(View.GONE);
                            cameraRotateImg.setVisibility(View.GONE);
                        } else {
                            maskView.setVisibility(View.GONE);
                            callReject.setVisibility(View.VISIBLE);
                            callMute.setVisibility(View.VISIBLE);
                            callSound.setVisibility(View.VISIBLE);
                            callRecept.setVisibility(View.GONE);
                            nameTv.setVisibility(View.GONE);
                            statusTv.setVisibility(View.GONE);
                            switchCameraImg.setVisibility(View.VISIBLE);
                            cameraRotateImg.setVisibility(View.VISIBLE);
                            callMute.setMuteImg(callItem.getMute() ? R.mipmap.icon_call_silence : R.mipmap.icon_call_unsilence);
                        }

                        // Buttons follow the item even without permission, but video views are
                        // only created after the grant.
                        if (!permissionGranted) {
                            return;
                        }
                        updateVideoState(callItem);
                    }
                }
            }
        });
    }

    /**
     * Places video for the item's state. States 0 and 1 show the self preview full screen. State 3
     * puts remote video in the big frame and self in the small frame. State 4 tears down and
     * closes. A non-video item clears both canvases and closes.
     */
    private void updateVideoState(JCCallItem callItem) {
        if (callItem.getVideo()) {
            DebugLog.log("Size:" + JuphoonManager.getInstance().getCall().getMediaConfig().videoResolutionSendWidth + "-" + JuphoonManager.getInstance().getCall().getMediaConfig().videoResolutionSendHeight);

            if (callItem.getState() == 0 || callItem.getState() == 1) { // 去电本地预览
                DebugLog.log("HHH-----3");
                // The self canvas is created once, and only while the item uploads self video. It
                // is detached from any old parent first, because a View can have only one parent.
                if (selfVideoCanvas == null && callItem.getUploadVideoStreamSelf()) {
                    DebugLog.log("HHH----1");
                    selfVideoCanvas = callItem.startSelfVideo(0);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                    selfVideoCanvas.getVideoView().setLayoutParams(params);

                    bigVideoFrame.removeAllViews();
                    if (selfVideoCanvas.getVideoView().getParent() != null) {
                        ((ViewGroup) selfVideoCanvas.getVideoView().getParent()).removeView(selfVideoCanvas.getVideoView());
                    }
                    bigVideoFrame.addView(selfVideoCanvas.getVideoView());
                    // Keeping the big surface out of media-overlay order lets the small overlay
                    // surface draw above it later.
                    selfVideoCanvas.getVideoView().setZOrderMediaOverlay(false);

                } else if (selfVideoCanvas != null && !callItem.getUploadVideoStreamSelf()) {
                    DebugLog.log("HHH-----2");
                    bigVideoFrame.removeAllViews();
                    callItem.stopSelfVideo();
                    selfVideoCanvas = null;
                }

            } else if (callItem.getState() == 3) { // 接听双向视频
                stopRingtone();
                // Runs once, when remote video first appears. It removes the big frame's first
                // child, which is the preview or the self canvas, moves self video into the
                // 108x142 dp small frame as a media overlay, and inserts remote video at index 0
                // of the big frame.
                if (otherVideoCanvas == null && callItem.getUploadVideoStreamOther()) {
                    if (bigVideoFrame.getChildCount() != 0) {
                        bigVideoFrame.removeViewAt(0);
                    }
                    // 设置小视频窗口内容
                    if (selfVideoCanvas == null) {
                        // An answered call may never have had a self canvas in states 0/1, so one
                        // is started from the active item here.
                        selfVideoCanvas = JuphoonManager.getInstance().getCall().getActiveCallItem().startSelfVideo(0);
                    }

                    SurfaceView videoView = selfVideoCanvas.getVideoView();
                    if (videoView.getParent() != null) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                    }
                    if (smallVideoFrame.getChildCount() != 0) {
                        smallVideoFrame.removeAllViews();
                    }
                    videoView.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dpToPx(108), DisplayUtils.dpToPx(142)));
                    videoView.setZOrderMediaOverlay(true);
                    smallVideoFrame.addView(videoView);
                    smallVideoFrame.setVisibility(View.VISIBLE);

                    // 设置大视频窗口内容
                    otherVideoCanvas = callItem.startOtherVideo(1);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                    otherVideoCanvas.getVideoView().setLayoutParams(params);
                    bigVideoFrame.addView(otherVideoCanvas.getVideoView(), 0);

                    // The small frame becomes clickable only after both canvases exist, and
                    // swapVideoViews relies on the self canvas being set.
                    smallVideoFrame.setOnClickListener(view -> onSmallVideoClick(view));

                } else if (otherVideoCanvas != null && !callItem.getUploadVideoStreamOther()) {
                    // Removal targets whichever frame currently holds remote video, which
                    // isVideoSwapped tracks.
                    if (isVideoSwapped) {
                        smallVideoFrame.removeAllViews();
                    } else {
                        bigVideoFrame.removeAllViews();
                    }
                    callItem.stopOtherVideo();
                    otherVideoCanvas = null;
                }

            } else if (callItem.getState() == 4) {
                stopRingtone();
                smallVideoFrame.setVisibility(View.GONE);
                callItem.stopSelfVideo();
                smallVideoFrame.removeAllViews();
                bigVideoFrame.removeAllViews();
                finish();
            }
        } else {
            if (selfVideoCanvas != null) {
                bigVideoFrame.removeAllViews();
                selfVideoCanvas = null;
            }
            if (otherVideoCanvas != null) {
                bigVideoFrame.removeAllViews();
                otherVideoCanvas = null;
            }
            finish();
        }
    }

    private void onSmallVideoClick(View view) {
        swapVideoViews();
    }

    /**
     * Reason is checked first, then state. For example, reason 0 with state 6 toasts a rejection
     * and reports refuse, while reason 8 with state 6 toasts busy, reports no answer and may ask
     * for a recall.
     */
    private void handleCallReason(JCCallItem jcCallItem) {
        String callId = jcCallItem.getServerCallId();
        String userId = jcCallItem.getUserId();
        DebugLog.log("dealUpload:Reason==" + jcCallItem.getReason() + "--State==" + jcCallItem.getState());
        switch (jcCallItem.getReason()) {
            case -3:
            case -2:
            case -1:
                reportNetworkError(jcCallItem.getReason());
                break;
            case 0:
                switch (jcCallItem.getState()) {
                    case 1:
                        JuphoonManager.getInstance().getMediaDevice().enableSpeaker(true);
                        if (needShowWaitingTip) {
                            needShowWaitingTip = false;
                            // The status text depends on direction: direction 1 gets the waiting
                            // text, anything else gets the invited text. Only direction 1 reports
                            // the call start.
                            startCallToUser(jcCallItem.getUserId(), jcCallItem.getDirection() == 1 ? "正在等待对方接受邀请..." : "邀请你视频通话...");
                            if (jcCallItem.getDirection() == 1) {
                                presenter.reportStart(userId, callId);
                            }
                        }
                        break;
                    case 3:
                        if (!shouldInitCall) {
                            break;
                        }
                        shouldInitCall = false;
                        presenter.reportAnswer(callId);
                        // Same countdown flags as the orientation listener, with an empty check
                        // because remoteDbId may not be known yet.
                        presenter.startCountdown(isLandscape || !NullSafeUtils.isEmpty(remoteDbId) && remoteDbId.contains("Tv"), lastOrientation != 0, JuphoonManager.getInstance().getCameraState());
                        break;
                    case 4:
                        presenter.reportEnd(callId);
                        break;
                    case 6:
                        showToast(getString(R.string.video_other_rejected));
                        presenter.reportRefuse(callId);
                        break;
                    case 7:
                        showToast(getString(R.string.video_pther_cancelled));
                        break;
                    case 8:
                        presenter.reportNoAnswer(callId);
                        // A recall is requested only on the calling side, before any call id is
                        // known. See inviteRemoteUser.
                        inviteRemoteUser(jcCallItem.getDirection());
                        break;
                    default:
                        break;
                }
                break;
            case 3:
            case 100:
                switch (jcCallItem.getState()) {
                    case 6:
                        showToast(getString(R.string.video_other_no_response));
                        presenter.reportNoAnswer(callId);
                        inviteRemoteUser(jcCallItem.getDirection());
                        break;
                    case 7:
                        showToast(getString(R.string.video_you_not_answered));
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                switch (jcCallItem.getState()) {
                    case 4:
                        showToast(getString(R.string.video_end_for_call));
                        presenter.reportEnd(callId);
                        break;
                    case 5:
                        showToast(getString(R.string.video_you_cancelled));
                        presenter.reportCancel(callId);
                        inviteRemoteUser(jcCallItem.getDirection());
                        break;
                    case 7:
                        presenter.reportRefuse(callId);
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                if (jcCallItem.getState() != 6) {
                    break;
                }
                showToast(getString(R.string.video_other_is_busy));
                presenter.reportNoAnswer(callId);
                inviteRemoteUser(jcCallItem.getDirection());
                break;
            default:
                break;
        }
    }

    /**
     * -3 maps to the bad-network text, and -2 or -1 map to the no-network text. Any other reason
     * would be reported with an empty text.
     */
    private void reportNetworkError(int reason) {
        String failReason = "";
        if (reason == -3) {
            failReason = DisplayUtils.getString(R.string.video_net_bad_now);
        } else if (reason == -2 || reason == -1) {
            failReason = DisplayUtils.getString(R.string.video_no_net);
        }
        AnalyticsTracker.getInstance().reportCallError(String.valueOf(reason), failReason);
    }

    /**
     * Exchanges the two frames. When swapped, it restores remote-big/self-small. Otherwise self
     * goes big and remote goes small. The remote canvas is stopped and restarted each time instead
     * of moved. The small size is 108x142 dp in portrait and 142x108 dp in landscape. Requires
     * selfVideoCanvas, which is set before the click listener is attached.
     */
    private void swapVideoViews() {
        FrameLayout.LayoutParams bigParams = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        SurfaceView videoView = selfVideoCanvas.getVideoView();
        smallVideoFrame.removeAllViews();
        bigVideoFrame.removeAllViews();
        if (isVideoSwapped) {
            FrameLayout.LayoutParams smallParams = new FrameLayout.LayoutParams(
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108),
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));
            ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108),
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));
            JuphoonManager.getInstance().getCall().getActiveCallItem().stopOtherVideo();
            otherVideoCanvas = JuphoonManager.getInstance().getCall().getActiveCallItem().startOtherVideo(1);
            SurfaceView otherView = otherVideoCanvas.getVideoView();
            if (otherView != null) {
                otherView.setLayoutParams(bigParams);
                otherView.setZOrderMediaOverlay(false);
                bigVideoFrame.addView(otherView, 0);
            }

            if (videoView != null) {
                videoView.setLayoutParams(smallParams);
                videoView.setZOrderMediaOverlay(true);
                smallVideoFrame.addView(videoView, 0);
                smallVideoFrame.setLayoutParams(constraintParams);
            }
        } else {
            FrameLayout.LayoutParams smallParams = new FrameLayout.LayoutParams(isLandscape ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108), isLandscape ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));
            ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(isLandscape ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108), isLandscape ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));

            if (videoView != null) {
                videoView.setLayoutParams(bigParams);
                videoView.setZOrderMediaOverlay(false);
                bigVideoFrame.addView(videoView, 0);
            }

            JuphoonManager.getInstance().getCall().getActiveCallItem().stopOtherVideo();
            otherVideoCanvas = JuphoonManager.getInstance().getCall().getActiveCallItem().startOtherVideo(0);
            SurfaceView otherView = otherVideoCanvas.getVideoView();
            if (otherView != null) {
                otherView.setLayoutParams(smallParams);
                otherView.setZOrderMediaOverlay(true);
                smallVideoFrame.addView(otherView, 0);
                smallVideoFrame.setLayoutParams(constraintParams);
            }
        }
        // ConstraintSet sides 1, 2 and 3 are LEFT, RIGHT and TOP, and 0 is the parent. Landscape
        // pins the small frame 30 dp from the left and 36 dp from the top. Portrait pins it 15 dp
        // from the right and 70 dp from the top. The opposite horizontal side is cleared so the
        // two rules never conflict.
        androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
        set.clone(rootView);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            set.connect(smallVideoFrame.getId(), 1, 0, 1, DisplayUtils.dpToPx(30));
            set.connect(smallVideoFrame.getId(), 3, 0, 3, DisplayUtils.dpToPx(36));
            set.clear(smallVideoFrame.getId(), 2);
        } else {
            set.connect(smallVideoFrame.getId(), 2, 0, 2, DisplayUtils.dpToPx(15));
            set.connect(smallVideoFrame.getId(), 3, 0, 3, DisplayUtils.dpToPx(70));
            set.clear(smallVideoFrame.getId(), 1);
        }
        set.applyTo(rootView);
        // Flipped last, so every branch above reads the state as it was before the swap.
        isVideoSwapped = !isVideoSwapped;
    }

    /**
     * Only the swapped layout has remote video in the small frame. Its canvas is restarted and
     * resized from isLandscape, and the corner constraints are re-applied for the current
     * configuration.
     */
    private void refreshSmallVideo() {
        if (!isVideoSwapped) {
            return;
        }
        smallVideoFrame.removeAllViews();
        JuphoonManager.getInstance().getCall().getActiveCallItem().stopOtherVideo();
        otherVideoCanvas = JuphoonManager.getInstance().getCall().getActiveCallItem().startOtherVideo(0);
        SurfaceView otherView = otherVideoCanvas.getVideoView();
        FrameLayout.LayoutParams smallParams = new FrameLayout.LayoutParams(isLandscape ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108), isLandscape ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));
        ConstraintLayout.LayoutParams constraintParams = new ConstraintLayout.LayoutParams(isLandscape ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108), isLandscape ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));
        if (otherView != null) {
            otherView.setLayoutParams(smallParams);
            otherView.setZOrderMediaOverlay(true);
            smallVideoFrame.addView(otherView, 0);
            smallVideoFrame.setLayoutParams(constraintParams);
        }
        androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
        set.clone(rootView);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            set.connect(smallVideoFrame.getId(), 1, 0, 1, DisplayUtils.dpToPx(30));
            set.connect(smallVideoFrame.getId(), 3, 0, 3, DisplayUtils.dpToPx(36));
            set.clear(smallVideoFrame.getId(), 2);
        } else {
            set.connect(smallVideoFrame.getId(), 2, 0, 2, DisplayUtils.dpToPx(15));
            set.connect(smallVideoFrame.getId(), 3, 0, 3, DisplayUtils.dpToPx(70));
            set.clear(smallVideoFrame.getId(), 1);
        }
        set.applyTo(rootView);
    }

    /**
     * Removes at most one suffix, checking _tv first. For example, "42_mobile" becomes "42". The
     * cleaned id is stored and passed with the status text to the presenter's lookup.
     */
    private void startCallToUser(String dbId, String status) {
        if (dbId.contains("_tv")) {
            remoteDbId = dbId.replace("_tv", "");
        } else if (dbId.contains("_mobile")) {
            remoteDbId = dbId.replace("_mobile", "");
        } else {
            remoteDbId = dbId;
        }
        presenter.lookupDbId(remoteDbId, status);
    }


    /**
     * Asks for a recall only when this side placed the call (direction 1), no call id has been
     * recorded, and a mobile is known.
     */
    private void inviteRemoteUser(int direction) {
        if (NullSafeUtils.isEmpty(callId) && direction == 1) {
            if (!NullSafeUtils.isEmpty(remoteUserId)) {
                presenter.inviteRecall(remoteUserId);
            }
        }
    }

    @Override
    public void showCallUserInfo(CallUserInfo callUserInfo, String status) {
        runOnUiThread(() -> updateCallUserInfo(callUserInfo, status));
    }

    /**
     * The name shown is the remark, then the nickname, then "". The looked-up user id also
     * replaces otherCallUserId.
     */
    private void updateCallUserInfo(CallUserInfo callUserInfo, String status) {
        remoteUserId = callUserInfo.getMobile();
        otherCallUserId = String.valueOf(callUserInfo.getUserId());
        nameTv.setVisibility(View.VISIBLE);
        statusTv.setVisibility(View.VISIBLE);
        nameTv.setText(NullSafeUtils.isEmpty(callUserInfo.getRemark()) ? (NullSafeUtils.isEmpty(callUserInfo.getNickname()) ? "" : callUserInfo.getNickname()) : callUserInfo.getRemark());
        statusTv.setText(status);
    }

    @Override
    public void setTipsVisible(boolean visible) {
        callTipsTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With an active outgoing item in state 1, rejecting is done by clicking the reject button,
     * which runs that button's own handler. With no call or no active item, a dialog offers an
     * invite instead. Active items in any other state are left alone.
     */
    @Override
    public void rejectOrInvite() {
        if (JuphoonManager.getInstance().getCall() != null && JuphoonManager.getInstance().getCall().getActiveCallItem() != null) {
            JCCallItem jcCallItem = JuphoonManager.getInstance().getCall().getActiveCallItem();
            if (jcCallItem.getDirection() == 1 && jcCallItem.getState() == 1) {
                callReject.performClick();
            }
        } else {
            DeleteDialog.builder().setContent(getString(R.string.video_user_off_line_and_invite)).setConfirm(getString(R.string.invite))
                    .setListener(this::onInviteConfirmed)
                    .build()
                    .show(getSupportFragmentManager(), "CallBack");
        }
    }

    /**
     * Confirming logs an invitation event and asks the presenter to invite. Declining closes the
     * screen.
     */
    private void onInviteConfirmed(boolean result) {
        if (result) {
            AnalyticsTracker.getInstance().reportEvent("invitation");
            presenter.inviteOnline(remoteDbId, remoteUserId, callId);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Window flags are changed before super so the new layout pass sees full screen in
        // landscape and a colored status bar in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            StatusBarUtil.hideStatusBar(this);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(CallActivity.this, R.color.color_484B5B), true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);
        FrameLayout.LayoutParams bigParams = new FrameLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        // Assumes the big frame's first child is a SurfaceView, and that the canvas meant for the
        // small frame exists. The small view is then resized and marked as an overlay again.
        SurfaceView bigView = (SurfaceView) bigVideoFrame.getChildAt(0);
        bigView.setLayoutParams(bigParams);
        bigView.setZOrderMediaOverlay(false);
        ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) smallVideoFrame.getLayoutParams();
        SurfaceView smallView;
        FrameLayout.LayoutParams smallParams;
        // The swapped branch sizes from isLandscape, while the normal branch sizes from the new
        // configuration.
        if (isVideoSwapped) {
            smallView = otherVideoCanvas.getVideoView();
            smallParams = new FrameLayout.LayoutParams(isLandscape ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108), isLandscape ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));
            constraintParams.height = isLandscape ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142);
            constraintParams.width = isLandscape ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108);
        } else {
            smallView = selfVideoCanvas.getVideoView();
            smallParams = new FrameLayout.LayoutParams(
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108),
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142));
            constraintParams.height = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(108) : DisplayUtils.dpToPx(142);
            constraintParams.width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtils.dpToPx(142) : DisplayUtils.dpToPx(108);
        }
        smallView.setLayoutParams(smallParams);
        smallView.setZOrderMediaOverlay(true);
        smallVideoFrame.setLayoutParams(constraintParams);
        updateSmallVideoConstraints();
    }

    /**
     * Re-pins the small frame to the corner that suits the configuration, using the same side and
     * margin rules as swapVideoViews.
     */
    private void updateSmallVideoConstraints() {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(rootView);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            constraintSet.connect(smallVideoFrame.getId(), 1, 0, 1, DisplayUtils.dpToPx(30));
            constraintSet.connect(smallVideoFrame.getId(), 3, 0, 3, DisplayUtils.dpToPx(36));
            constraintSet.clear(smallVideoFrame.getId(), 2);
        } else {
            constraintSet.connect(smallVideoFrame.getId(), 2, 0, 2, DisplayUtils.dpToPx(15));
            constraintSet.connect(smallVideoFrame.getId(), 3, 0, 3, DisplayUtils.dpToPx(70));
            constraintSet.clear(smallVideoFrame.getId(), 1);
        }
        constraintSet.applyTo(rootView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground silences the ring. Nothing restarts it when the screen resumes.
        stopRingtone();
    }

    /**
     * Raises the voice-call stream to its maximum and plays the ring in a loop until stopRingtone.
     * Any failure is printed and the call continues without a ring.
     */
    private void startRingtone() {
        try {
            AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            manager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, AudioManager.FLAG_PLAY_SOUND);
            ringPlayer = MediaPlayer.create(this, R.raw.sheath_ring);
            ringPlayer.start();
            ringPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRingtone() {
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    /**
     * 终止通话
     */
    public void onTermCall(View view) {
        XLog.debug("777777", "终止通话");
        stopRingtone();
        // The cached user under "key_call_user" supplies this side's user id. Which id field it
        // fills depends on callState; with no cached user the id is null.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        String selfUserId = callUserInfo == null ? null : String.valueOf(callUserInfo.getUserId());
        // Snapshot of the active item, used both for the id bookkeeping and for term below.
        JCCallItem jcCallItem = JuphoonManager.getInstance().getCall().getActiveCallItem();
        // With a server call id, the cached own id fills the slot that onCallItemAdd left empty
        // for that callState. Without one, the own id is always treated as local.
        if (jcCallItem != null && !NullSafeUtils.isEmpty(jcCallItem.getServerCallId())) {
            callId = jcCallItem.getServerCallId();
            XLog.debug("777777", "callUserInfo ==" + selfUserId);
            if (callState == 0) {
                localUserId = selfUserId;
            }else if (callState == 1){
                otherCallUserId = selfUserId;
            }
        } else {
            localUserId = selfUserId;
        }

        // If the call never reached state 3, the presenter is told it closed unanswered. The
        // analytics result below is "1" for connected and "2" otherwise.
        if (!isCallConnected()) {
            XLog.debug("777777", "未接通");
            presenter.closeNoAnswer(callId);
        } else {
            XLog.debug("777777", "已接通");
        }
        XLog.debug("777777", "TerminalCall  cancel == callId==" + callId + " localUserId== " + localUserId + " otherCallUserId== " + otherCallUserId);
        AnalyticsTracker.getInstance().reportCall(
                "call",
                callId,
                localUserId,
                otherCallUserId,
                isCallConnected() ? "1" : "2",
                String.valueOf(callStartTime),
                String.valueOf(System.currentTimeMillis()));
        // Returns without closing the screen if the manager has no call object.
        if (JuphoonManager.getInstance().getCall() == null) {
            return;
        }
        // An active item is terminated through the manager. With no item there is nothing to end,
        // so the screen closes directly.
        if (jcCallItem != null) {
            JuphoonManager.getInstance().getCall().term(jcCallItem, 0, "term");
        } else {
            finish();
        }
    }

    /**
     * Connected means the active item exists and is in state 3.
     */
    private boolean isCallConnected() {
        return (JuphoonManager.getInstance().getCall().getActiveCallItem() != null && JuphoonManager.getInstance().getCall().getActiveCallItem().getState() == 3);
    }

    /**
     * Answers with the item's own video flag and restarts the duration clock from the moment of
     * answering.
     */
    public void onAnswerCall(View view) {
        stopRingtone();
        JCCallItem jcCallItem = JuphoonManager.getInstance().getCall().getActiveCallItem();
        if (jcCallItem != null) {
            callStartTime = System.currentTimeMillis();
            JuphoonManager.getInstance().getCall().answer(jcCallItem, jcCallItem.getVideo());
        }
    }

    public void onMuteToggle(View view) {
        JCCallItem jcCallItem = JuphoonManager.getInstance().getCall().getActiveCallItem();
        if (jcCallItem != null) {
            // The icon is picked from the mute state before mute() flips it, so a muted call shows
            // the unmuted icon.
            callMute.setMuteImg(jcCallItem.getMute() ? R.mipmap.icon_call_unsilence : R.mipmap.icon_call_silence);
            JuphoonManager.getInstance().getCall().mute(jcCallItem);
        }
    }

    /**
     * controlsVisible flips even when there is no active item. During states 0/1 only the incoming
     * side (direction 0) gets its answer button toggled, and the status follows the name's
     * visibility. Reject is toggled in every state.
     */
    public void onToggleAction(View view) {
        controlsVisible = !controlsVisible;
        JCCallItem jcCallItem = JuphoonManager.getInstance().getCall().getActiveCallItem();
        if (jcCallItem == null) {
            return;
        }
        if ((jcCallItem.getState() == 1) || (jcCallItem.getState() == 0)) { //来电振铃或去电正铃
            if (jcCallItem.getDirection() == 0) {
                callRecept.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
            nameTv.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            statusTv.setVisibility(nameTv.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } else {
            callMute.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            callSound.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            switchCameraImg.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            cameraRotateImg.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        }
        callReject.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }

    public void onSoundToggle(View view) {
        // The icon and the new speaker setting are both taken from the state before it is flipped.
        callSound.setMuteImg(JuphoonManager.getInstance().getMediaDevice().isSpeakerOn() ? R.mipmap.icon_call_speaker_false : R.mipmap.icon_call_speaker);
        JuphoonManager.getInstance().getMediaDevice().enableSpeaker(!JuphoonManager.getInstance().getMediaDevice().isSpeakerOn());
    }

    public void onSwitchCamera(View view) {
        JuphoonManager.getInstance().getMediaDevice().switchCamera();
    }

    /**
     * Alternates between locked portrait and user landscape. The resulting configuration change is
     * handled in onConfigurationChanged.
     */
    public void onRotateCamera(View view) {
        if (portraitLocked) {
            portraitLocked = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            portraitLocked = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the presenter timeout whenever the screen is no longer visible. onDestroy cancels
        // it again.
        presenter.cancelTimeout();
    }

    @Override
    protected void onDestroy() {
        stopRingtone();
        PushSdkManager.getInstance().cancelNotification();
        orientationListener.disable();
        presenter.cancelTimeout();
        super.onDestroy();
        // The destroy event is posted while this activity is still registered, and then it
        // unregisters.
        EventBus.getDefault().post(new CallActivityDestroyEvent());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
    }
}
