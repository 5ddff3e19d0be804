/*
 * Runs the video call screen. On create it asks for microphone permission, reads the stored call
 * target from preferences and calls that user id with "_tv" appended. Call progress arrives as
 * JCCallItemRemoteEvent through EventBus: several states close the screen, and state 3 attaches
 * the remote video surface, sets the speaker route and shows the controls. The buttons handle
 * mute, audio reporting through the presenter, snapshots and recording with a per-second timer. A
 * rotation swaps between a portrait layout and a landscape layout built with ConstraintSet. hangUp
 * and onDestroy end the call and release subscriptions.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CallDestOccupiedEvent;
import com.dalsaria.remotecontroller.event.JCCallItemRemoteEvent;
import com.dalsaria.remotecontroller.event.RemoteHomeCameraCloseEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dialog.PayFailedDialog2;
import com.dalsaria.remotecontroller.ui.video.CallParam;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.widget.CallBtnView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.FilePathUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.lzf.easyfloat.EasyFloat;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 被控制者视频界面
 */
public class RemoteVideoActivity extends BaseActivity implements RemoteVideoComponent {
    /**
     * State of the previous call event. updateVideo compares it with the new state so the
     * connect-time steps run only on the event that first moves the state to 3.
     */
    int lastCallState = 0;

    /**
     * The intent carries no extras; placeCall reads the call target from preferences instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RemoteVideoActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_remote_video_root)
    ConstraintLayout rootView;

    @BindView(R.id.activity_remote_video_portrait)
    TextView portraitBtn;

    @BindView(R.id.activity_remote_video_title)
    CustomTitleBar titleBar;

    @BindView(R.id.activity_remote_video)
    FrameLayout videoContainer;

    /**
     * Stays null until the first state-3 event. Its non-null value is what stops updateVideo from
     * adding a second video surface on later state-3 events.
     */
    JCMediaDeviceVideoCanvas videoCanvas;
    SurfaceView videoView;

    @Inject
    RemoteVideoPresenter presenter;

    @BindView(R.id.activity_remote_video_mute)
    CallBtnView muteBtn;

    @BindView(R.id.activity_remote_video_sound)
    CallBtnView soundBtn;

    @BindView(R.id.activity_remote_video_photo)
    CallBtnView photoBtn;

    @BindView(R.id.activity_remote_video_record)
    CallBtnView videoRecordBtn;

    @BindView(R.id.activity_remote_video_full_screen)
    CallBtnView fullScreenBtn;

    @BindView(R.id.activity_remote_video_time)
    TextView videoRecordTime;

    @BindView(R.id.activity_remote_pic_anim)
    ImageView animImg;

    /**
     * Subscription of the running recording timer. It is disposed and nulled when recording stops
     * and in onDestroy.
     */
    Disposable recordDisposable;

    /**
     * Flipped by toggleSpeaker and passed by onStopAudio to applyStopAudio.
     */
    boolean speakerOn = false;
    /**
     * When true, the next state-5 event redials with type "remoteKillCamera" instead of finishing.
     * It is cleared before the redial, so it acts once.
     */
    boolean needsRedial = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_video);
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
        // Injection and view binding both run before initCall, which uses titleBar and may lead to
        // event handlers that use the presenter and the bound views.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);

        initCall();
    }

    private void initCall() {
        // Closes any app-level floating window with this tag before the call starts.
        EasyFloat.dismissAppFloat("SameControllerFloat");
        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        titleBar.setXFun1(this::onTitleBack);
        // Stays up until updateVideo sees the first state 3, or until showRemoteCloseDialog
        // replaces it.
        showLoadingDialog("");
        requestAudioPermission(false);
    }

    private void onTitleBack() {
        hangUp();
    }

    /**
     * The flag only chooses the call type that placeCall sends.
     */
    private void requestAudioPermission(boolean killCamera) {
        RxPermissions rxPermission = new RxPermissions(RemoteVideoActivity.this);
        // Emits one Boolean grant result, which placeCall handles.
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(success -> placeCall(killCamera, success));
    }

    /**
     * A denied permission finishes the screen without calling. Otherwise the stored CallUserInfo
     * JSON provides the user id, and a CallParam with that id and the chosen type is serialized to
     * JSON as the call's extra data. For example, user id "42" dials "42_tv".
     */
    private void placeCall(boolean killCamera, Boolean success) throws Exception {
        if (!success) {
            finish();
            return;
        }
        CallUserInfo callUser = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        CallParam param = new CallParam();
        param.setUserId(callUser.getUserId());
        if (killCamera) {
            param.setType("remoteKillCamera");
        } else {
            param.setType("remoteVideo");
        }
        JCCall.CallParam callParam = new JCCall.CallParam(GsonProvider.getAdaptedGson().toJson(param), "");
        JuphoonManager.getInstance().getCall().call(callUser.getUserId() + "_tv", true,
                callParam);
    }

    /**
     * The first if-chain finishes the screen for several states and reasons. finish() does not
     * return, so the later state check is what stops any setup for states other than 3.
     */
    @Subscribe
    public void updateVideo(JCCallItemRemoteEvent event) {
        JCCallItem jcCallItem = event.getJcCallItem();
        DebugLog.log("HHH==" + jcCallItem.getReason() + "---" + jcCallItem.getState());
        // State 5 either redials once, when needsRedial is set, or closes the screen.
        if (jcCallItem.getState() == 5) {
            if (needsRedial) {
                needsRedial = false;
                requestAudioPermission(true);
            } else {
                finish();
            }
        } else if (jcCallItem.getReason() == 8) {
            showToast(getString(R.string.video_other_is_video_calling));
            finish();
        } else if (jcCallItem.getState() == 4 && jcCallItem.getReason() == 0) {
            showToast(getString(R.string.video_other_hung_up));
            finish();
        } else if (jcCallItem.getState() == 4) {
            finish();
        } else if (jcCallItem.getState() == 7) {
            showToast(getString(R.string.video_connect_timeout));
            finish();
        } else if (jcCallItem.getState() == 4) {
            finish();
        } else if (jcCallItem.getState() == 6) {
            finish();
        }

        if (jcCallItem.getState() != 3) {
            return;
        }
        // First state-3 event. The remote stream is rendered into a new canvas, the angle is reset
        // to 0 to match portrait, and a tap on the surface toggles the controls.
        if (videoCanvas == null) {
            videoCanvas = jcCallItem.startOtherVideo(0);
            JuphoonManager.getInstance().getMediaDevice().setVideoAngle(0);
            videoView = videoCanvas.getVideoView();
            videoContainer.addView(videoView);
            videoView.setOnClickListener(this::onVideoViewClick);
            DebugLog.log(JuphoonManager.getInstance().getMediaDevice().getAudioRouteType() + "--Audio");
            // The speaker is turned on unless the route type is 2 or 3, and off for those two. On
            // later state-3 events it is only turned on again when the route type is 0.
            if (JuphoonManager.getInstance().getMediaDevice().getAudioRouteType() != 2
                    && JuphoonManager.getInstance().getMediaDevice().getAudioRouteType() != 3) {
                JuphoonManager.getInstance().getMediaDevice().enableSpeaker(true);
            } else {
                JuphoonManager.getInstance().getMediaDevice().enableSpeaker(false);
            }
        } else {
            if (JuphoonManager.getInstance().getMediaDevice().getAudioRouteType() == 0) {
                JuphoonManager.getInstance().getMediaDevice().enableSpeaker(true);
            }
        }
        // Connect-time work runs once per move into state 3. For example, 1→3 runs it, and a later
        // 3→3 only records the state. onMuteToggle(null) toggles mute once at connection and
        // reports the result.
        if (lastCallState != 3
                && jcCallItem.getState() == 3) {
            lastCallState = jcCallItem.getState();
            onMuteToggle(null);
            cancelLoadingView();
            showCallControls();
        }else{
            lastCallState = jcCallItem.getState();
        }
    }

    private void onVideoViewClick(View v) {
        toggleControls();
    }

    /**
     * The call is ended after the toast. The screen closes when the resulting state event reaches
     * updateVideo.
     */
    @Subscribe
    public void cameraOccupied(CallDestOccupiedEvent event) {
        showToast(getString(R.string.video_camera_is_using));
        hangUp();
    }

    /**
     * A confirmation dialog is shown instead of hanging up at once. Hang-up happens when the user
     * confirms.
     */
    @Subscribe
    public void cameraClose(RemoteHomeCameraCloseEvent event) {
        showRemoteCloseDialog(getString(R.string.remote_video_tips));
    }

    /**
     * Clears the loading view first so the dialog is not left under it. The confirm action calls
     * onCloseConfirmed.
     */
    private void showRemoteCloseDialog(String tips) {
        cancelLoadingView();
        PayFailedDialog2.builder()
                .setTitle(getString(R.string.remote_video_tips_title))
                .setAction(getString(R.string.confirm_ok)).setContent(tips)
                .setListener(this::onCloseConfirmed)
                .setCornerRadius(DisplayUtils.dpToPx(20.0F))
                .build()
                .show(getSupportFragmentManager(), "RemoteVideo");
    }

    private void onCloseConfirmed() {
        hangUp();
    }

    /**
     * Reveals the five call buttons once video is attached.
     */
    private void showCallControls() {
        muteBtn.setVisibility(View.VISIBLE);
        soundBtn.setVisibility(View.VISIBLE);
        fullScreenBtn.setVisibility(View.VISIBLE);
        photoBtn.setVisibility(View.VISIBLE);
        videoRecordBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Window flags are set from newConfig before super. After super, the sizing reads
     * getResources().getConfiguration(), which then holds the new orientation. Landscape fills the
     * parent with video angle 90, and portrait uses angle 0.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            StatusBarUtil.hideStatusBar(this);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_484B5B), true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            applyLayoutConstraints();
            JuphoonManager.getInstance().getMediaDevice().setVideoAngle(90);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT is -1, so -1 * 210 / 375 = -210 / 375, which integer division truncates
            // to 0. For a ConstraintLayout child, 0 means the height comes from its constraints.
            params.height = params.width * 210 / 375;
            applyLayoutConstraints();
            JuphoonManager.getInstance().getMediaDevice().setVideoAngle(0);
        }
    }

    /**
     * Only requests landscape. The layout change follows in onConfigurationChanged.
     */
    public void onFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Finishes at once only when there is no call object or no active item. Otherwise it
     * terminates the item, and closing is left to updateVideo's handling of the state events that
     * follow.
     */
    private void hangUp() {
        if (JuphoonManager.getInstance().getCall() == null) {
            finish();
            return;
        }
        JCCallItem jcCall = JuphoonManager.getInstance().getCall().getActiveCallItem();
        if (jcCall != null) {
            JuphoonManager.getInstance().getCall().term(jcCall, 0, "term");
        } else {
            finish();
        }
    }

    /**
     * Returns without change when there is no active item. After jcCall.mute, the item's getMute
     * drives the icon, label and animation. It also sets the presenter report, with first argument
     * 0 and second argument 1 when muted, 0 when not.
     */
    public void onMuteToggle(View view) {
        JCCall jcCall = JuphoonManager.getInstance().getCall();
        JCCallItem jcCallItem = jcCall.getActiveCallItem();
        if (jcCallItem == null) return;
        jcCall.mute(jcCallItem);
        muteBtn.setMuteImg(jcCallItem.getMute() ? R.mipmap.icon_call_unsilence : R.mipmap.icon_talking);
        muteBtn.setContentTv(getString(jcCallItem.getMute() ? R.string.video_intercom : R.string.video_intercomming));
        muteBtn.setAnim(!jcCallItem.getMute());
        presenter.reportMute(0,jcCallItem.getMute() ? 1 : 0);
    }

    public void stopFullScreen(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Clicks within 600 ms of the last one are dropped. The permission result is observed on the
     * main thread because toggleVideoRecord touches views.
     */
    public void onVideoRecord(View view) {
        if (ClickThrottleUtils.isWithinInterval(600L)) return;
        new RxPermissions(RemoteVideoActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(RxSchedulers.mainThread()).subscribe(this::toggleVideoRecord);
    }

    /**
     * The item's getRemoteVideoRecord decides which way to toggle. Stopping disposes the timer and
     * resets the button. Starting creates a media file, aborts with a toast if the path is empty,
     * and records at the surface's current width and height.
     */
    private void toggleVideoRecord(Boolean success) throws Exception {

        JCCall jcCall = JuphoonManager.getInstance().getCall();
        JCCallItem jcCallItem = jcCall.getActiveCallItem();
        if (jcCallItem.getRemoteVideoRecord()) {
            //停止录制
            jcCall.videoRecord(jcCallItem, false, true, 0, 0, "", false);
            if (recordDisposable != null && !recordDisposable.isDisposed()) {
                recordDisposable.dispose();
                recordDisposable = null;
            }
            showToast(getString(R.string.video_video_has_saved));
            videoRecordBtn.stopLottie();
            videoRecordBtn.setMuteImg(R.mipmap.icon_video);
        } else {
            //开始录制
            String pathVideoRecord = FilePathUtils.createMediaFile(RemoteVideoActivity.this, "vnd.android.cursor.dir/video");
            if (NullSafeUtils.isEmpty(pathVideoRecord)) {
                showToast(getString(R.string.video_path_is_error));
                return;
            }
            videoRecordBtn.startLottie();
            jcCall.videoRecord(jcCallItem, true, true, videoView.getWidth(), videoView.getHeight(), pathVideoRecord, true);
            startRecordTimer();
        }
        //切换UI
        getRequestedOrientation();
        // The recording state is read after videoRecord is called, so the time label is visible
        // while recording and invisible after stopping.
        videoRecordTime.setVisibility(jcCallItem.getRemoteVideoRecord() ? View.VISIBLE : View.INVISIBLE);
    }

    private void startRecordTimer() {
        // Interval starting at 0 with take(3601) emits 0 through 3600, one value per second for an
        // hour.
        recordDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(3601L)
                .subscribe(this::onRecordTick);
    }

    /**
     * Interval ticks do not arrive on the main thread, so the label update is posted with
     * runOnUiThread.
     */
    private void onRecordTick(Long time) throws Exception {
        runOnUiThread(() -> showRecordTime(time));
    }

    private void showRecordTime(Long time) {
        // At tick 3600, which is 60 minutes, this triggers the record button's click handling.
        if (time == 3600) {
            videoRecordBtn.performClick();
        }
        videoRecordTime.setText(TimeFormatUtils.formatMinutesAndSecondsLong(time));
    }

    public void onTakePhoto(View view) {
        if (ClickThrottleUtils.isWithinInterval(600L)) return;
        new RxPermissions(RemoteVideoActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(RxSchedulers.mainThread()).subscribe(this::capturePhoto);
    }

    private void capturePhoto(Boolean success) throws Exception {
        String path = FilePathUtils.createMediaFile(RemoteVideoActivity.this, "vnd.android.cursor.dir/image");
        // -1 is passed for both snapshot dimensions, with the new media file path.
        videoCanvas.snapshot(-1, -1, path);
        animatePhotoCapture(path);
    }

    /**
     * Shrinks and fades a copy of the snapshot toward the photo button. In portrait, transX is 0
     * and transY runs from the container's center to the button's center. For example, a button
     * center at 700 with container bottom 400 and height 210 gives 700 − 400 + 105 = 405. In
     * landscape, both axes run from the screen center.
     */
    private void animatePhotoCapture(String path) {
        boolean fullScreen = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        photoBtn.setMuteImg(R.mipmap.icon_take_photo_true);
        animImg.setPivotX(fullScreen ? DisplayUtils.getScreenWidth() / 2 : videoContainer.getPivotX());
        animImg.setPivotY(fullScreen ? DisplayUtils.getScreenHeight() / 2 : videoContainer.getPivotY());

        int photoBtnY = photoBtn.getBottom() - photoBtn.getHeight() / 2;
        float transY = fullScreen ? photoBtnY - DisplayUtils.getScreenHeight() / 2 : photoBtnY - videoContainer.getBottom() + videoContainer.getHeight() / 2;
        float transX = fullScreen ? photoBtn.getRight() - photoBtn.getWidth() / 2 - DisplayUtils.getScreenWidth() / 2 : 0;
        // The previous bitmap is cleared at once. The new file is decoded in onAnimationStart,
        // after the 200 ms start delay.
        animImg.setImageBitmap(null);
        animImg.setVisibility(View.VISIBLE);
        ViewCompat.animate(animImg).setStartDelay(200L).scaleX(0.0F).scaleY(0.0F).alpha(0.5F).setDuration(400L)
                .translationY(transY).translationX(transX).
                setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        photoBtn.setMuteImg(R.mipmap.icon_take_photo_false);
                        animImg.setImageBitmap(BitmapFactory.decodeFile(path));
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        resetAnimImg();
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        resetAnimImg();
                    }
                }).start();
        // The toast appears right away and does not wait for the animation.
        showToast(getString(R.string.video_pic_has_saved));
    }

    /**
     * Puts back scale, translation and alpha so the next capture starts from full size. It runs on
     * both end and cancel.
     */
    private void resetAnimImg() {
        animImg.setVisibility(View.INVISIBLE);
        animImg.setScaleX(1);
        animImg.setScaleY(1);
        animImg.setTranslationY(0);
        animImg.setTranslationX(0);
        animImg.setAlpha(1);
    }

    /**
     * Too-fast clicks are dropped. The current speakerOn value is reported without being changed.
     */
    public void onStopAudio(View view) {
        if (ClickThrottleUtils.isTooFastClick()) return;
        applyStopAudio(speakerOn);
    }

    /**
     * Reports with first argument 1 and second argument 1 when stopAudio is false, 0 when it is
     * true. onDestroy passes false, so it reports 1.
     */
    private void applyStopAudio(boolean stopAudio) {
        presenter.reportMute(1,!stopAudio ? 1 : 0);
    }

    /**
     * In portrait, only the sound and full-screen buttons flip, the portrait button is hidden, and
     * mute, photo and record are forced visible. In landscape, sound, portrait, mute, photo and
     * record flip, and full-screen is forced invisible.
     */
    private void toggleControls() {
        boolean fullScreen = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        soundBtn.setVisibility(soundBtn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        fullScreenBtn.setVisibility(!fullScreen ? fullScreenBtn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE : View.INVISIBLE);
        portraitBtn.setVisibility(fullScreen ? portraitBtn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE : View.INVISIBLE);
        muteBtn.setVisibility(fullScreen && muteBtn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        photoBtn.setVisibility(fullScreen && photoBtn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        videoRecordBtn.setVisibility(fullScreen && videoRecordBtn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Used when back leaves landscape. It hides the portrait button and shows mute, photo and
     * record.
     */
    private void resetControlsToPortrait() {
        fullScreenBtn.setVisibility(fullScreenBtn.getVisibility());
        portraitBtn.setVisibility(View.INVISIBLE);
        muteBtn.setVisibility(View.VISIBLE);
        photoBtn.setVisibility(View.VISIBLE);
        videoRecordBtn.setVisibility(View.VISIBLE);
    }

    // ConstraintSet sides: 1 left, 2 right, 3 top, 4 bottom; id 0 is the parent
    private void applyLayoutConstraints() {
        // Starts from the root's current constraints and changes only the listed sides. Portrait
        // puts the three call buttons in a row under the video, with the animation image over the
        // video. Landscape puts sound and mute at the bottom left and stacks photo and record on
        // the right over a full-parent image.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootView);
        JuphoonManager.getInstance().getCall().getActiveCallItem();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            set.connect(soundBtn.getId(), 1, 0, 1, DisplayUtils.dpToPx(4.0F));
            set.connect(soundBtn.getId(), 4, videoContainer.getId(), 4, DisplayUtils.dpToPx(4.0F));
            set.clear(soundBtn.getId(), 2);
            set.clear(muteBtn.getId(), 4);
            set.connect(muteBtn.getId(), 3, videoContainer.getId(), 4, DisplayUtils.dpToPx(16.0F));
            set.connect(muteBtn.getId(), 1, 0, 1);
            set.connect(muteBtn.getId(), 2, photoBtn.getId(), 1);
            set.clear(photoBtn.getId(), 4);
            set.connect(photoBtn.getId(), 3, videoContainer.getId(), 4, DisplayUtils.dpToPx(16.0F));
            set.connect(photoBtn.getId(), 2, videoRecordBtn.getId(), 1);
            set.connect(photoBtn.getId(), 1, muteBtn.getId(), 2);
            set.connect(animImg.getId(), 1, videoContainer.getId(), 1);
            set.connect(animImg.getId(), 2, videoContainer.getId(), 2);
            set.connect(animImg.getId(), 3, videoContainer.getId(), 3);
            set.connect(animImg.getId(), 4, videoContainer.getId(), 4);
            set.clear(videoRecordBtn.getId(), 4);
            set.connect(videoRecordBtn.getId(), 2, 0, 2);
            set.connect(videoRecordBtn.getId(), 3, videoContainer.getId(), 4, DisplayUtils.dpToPx(16.0F));
            set.connect(videoRecordBtn.getId(), 1, photoBtn.getId(), 2);
            // Chains mute, photo and record between the parent's left and right with no weights,
            // using style 0, which is ConstraintSet's spread style.
            set.createHorizontalChain(0, 1, 0,
                    2, new int[]{muteBtn.getId(), photoBtn.getId(), videoRecordBtn.getId()}, null, 0);
            set.applyTo(rootView);
            titleBar.clearAnimation();
            titleBar.setVisibility(View.VISIBLE);
            portraitBtn.clearAnimation();
            portraitBtn.setVisibility(View.INVISIBLE);
            fullScreenBtn.clearAnimation();
            // Full-screen visibility copies the sound button's, keeping the pair in step with
            // toggleControls.
            fullScreenBtn.setVisibility(soundBtn.getVisibility());

            videoRecordBtn.setContentTvVisible(true);
            videoRecordBtn.setBackgroundResource(R.drawable.drawable_circle_a5_white);
            photoBtn.setBackgroundResource(R.drawable.drawable_circle_a5_white);
            photoBtn.setContentTvVisible(true);

            muteBtn.setBackgroundResource(R.drawable.drawable_circle_a5_white);
            muteBtn.setContentTvVisible(true);

            // Resource 0 removes the sound button's background.
            soundBtn.setBackgroundResource(0);

        } else {
            set.connect(soundBtn.getId(), 1, 0, 1, DisplayUtils.dpToPx(24.0F));
            set.connect(soundBtn.getId(), 4, 0, 4, DisplayUtils.dpToPx(24.0F));
            set.clear(muteBtn.getId(), 2);
            set.clear(muteBtn.getId(), 3);
            set.connect(muteBtn.getId(), 1, soundBtn.getId(), 2, DisplayUtils.dpToPx(20.0F));
            set.connect(muteBtn.getId(), 4, soundBtn.getId(), 4);
            set.clear(photoBtn.getId(), 1);
            set.connect(photoBtn.getId(), 2, 0, 2, DisplayUtils.dpToPx(24.0F));
            set.connect(photoBtn.getId(), 3, 0, 3, DisplayUtils.dpToPx(20.0F));
            set.connect(photoBtn.getId(), 4, videoRecordBtn.getId(), 3);
            // Chains photo and record vertically between the parent's top and bottom, using style
            // 2, which is ConstraintSet's packed style.
            set.createVerticalChain(0, 3, 0, 4,
                    new int[]{photoBtn.getId(), videoRecordBtn.getId()}, null, 2);
            set.connect(animImg.getId(), 1, 0, 1);
            set.connect(animImg.getId(), 2, 0, 2);
            set.connect(animImg.getId(), 3, 0, 3);
            set.connect(animImg.getId(), 4, 0, 4);
            set.clear(videoRecordBtn.getId(), 1);
            set.connect(videoRecordBtn.getId(), 2, 0, 2, DisplayUtils.dpToPx(20.0F));
            set.connect(videoRecordBtn.getId(), 3, photoBtn.getId(), 4, DisplayUtils.dpToPx(20.0F));
            set.connect(videoRecordBtn.getId(), 4, 0, 4);
            set.applyTo(rootView);

            soundBtn.setBackgroundResource(R.drawable.drawable_circle_a10_black);

            muteBtn.setBackgroundResource(R.drawable.drawable_circle_a10_black);
            muteBtn.setContentTvVisible(false);

            photoBtn.setBackgroundResource(R.drawable.drawable_circle_a10_black);
            photoBtn.setContentTvVisible(false);

            videoRecordBtn.setBackgroundResource(R.drawable.drawable_circle_a10_black);
            videoRecordBtn.setContentTvVisible(false);

            titleBar.clearAnimation();
            titleBar.setVisibility(View.INVISIBLE);
            portraitBtn.clearAnimation();
            portraitBtn.setVisibility(View.VISIBLE);
            fullScreenBtn.clearAnimation();
            fullScreenBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Portrait, or an orientation of -1, hangs up. Landscape returns to portrait and resets
        // the controls instead.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || getResources().getConfiguration().orientation == -1) {
            hangUp();
        } else {
            stopFullScreen(null);
            resetControlsToPortrait();
        }
    }

    /**
     * Flips the flag and swaps the sound icon. The presenter is not notified here.
     */
    public void toggleSpeaker() {
        speakerOn = !speakerOn;
        soundBtn.setMuteImg(speakerOn ? R.mipmap.icon_call_speaker_false : R.mipmap.icon_call_speaker);
    }

    @Override
    protected void onDestroy() {
        // Stops the mute animation and the recording timer, sends a final audio report and
        // unregisters before super.
        muteBtn.setAnim(false);
        if (recordDisposable != null && !recordDisposable.isDisposed()) {
            recordDisposable.dispose();
            recordDisposable = null;
        }
        applyStopAudio(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
