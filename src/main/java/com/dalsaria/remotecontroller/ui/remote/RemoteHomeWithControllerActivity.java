/*
 * Shows a screenshot from the remote device and lets the user refresh it, save it to the gallery,
 * or share it to WeChat. onCreate injects and binds the presenter, wires the views, calls
 * presenter.sendToolCommand() and starts a load timeout. Screenshot URLs arrive as ScreenShotModel
 * events and are loaded with Glide, and each result is copied into screenshotBitmap for the save
 * and share actions. Two RxJava timers share countdownSeconds: the refresh countdown blocks repeat
 * refreshes, and the load timeout hides the spinner with a failure toast unless an image arrives
 * first. onDestroy undoes each registration and timer.
 */
package com.dalsaria.remotecontroller.ui.remote;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.ScreenShotModel;
import com.dalsaria.remotecontroller.provider.dal.http.event.ConnectEvent;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dialog.PayFailedDialog2;
import com.dalsaria.remotecontroller.ui.widget.CustomConstraintLayout;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.WeChatShareUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteHomeWithControllerActivity extends BaseActivity3 implements View.OnClickListener, RemoteView {
    /**
     * Launches the screen with no extras; the activity needs none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RemoteHomeWithControllerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Package-private so the viewer component can inject it; it is null until onCreate calls
     * inject.
     */
    RemoteHomePresenterImpl presenter;
    private AppCompatImageView backButton;
    private AppCompatImageView screenshotView;
    private AppCompatImageView connectIcon;
    private TextView refreshButton;
    private TextView saveButton;

    private TextView shotFailHint;
    private TextView shareWxButton;
    private TextView shareFriendButton;

    private CustomConstraintLayout loadingLayout;

    private static String TAG = "RemoteHomeWithControllerActivity";
    /**
     * Shared by both timers: the refresh countdown runs 11 ticks (0 to 10) and the load timeout
     * runs 10 ticks (0 to 9).
     */
    private static int countdownSeconds = 10;

    private SubscriptionManager<ScreenShotModel> subscriptionManager;

    /**
     * The most recent URL from a ScreenShotModel event; each event replaces it.
     */
    String screenShotUrl;

    /**
     * Non-null while a refresh countdown runs, which makes it the lock that rejects another
     * refresh; the last tick sets it back to null.
     */
    private io.reactivex.disposables.Disposable countdownDisposable;
    private io.reactivex.disposables.Disposable loadTimeoutDisposable;

    /**
     * Null until the first screenshot loads; save and both share actions check it first.
     */
    private Bitmap screenshotBitmap;

    /**
     * Created on first use and reused, with new arguments on each show.
     */
    private PayFailedDialog2 tipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_home);
        getViewerComponent().inject(this);
        // bind must precede initViews, which calls presenter.sendToolCommand().
        presenter.bind(this);
        initViews();
        subscribeEvents();
    }


    private void initViews() {
        backButton = (AppCompatImageView) findViewById(R.id.activity_remote_home_back);
        screenshotView = (AppCompatImageView) findViewById(R.id.activity_remote_home_img);
        connectIcon = findViewById(R.id.iv_connect);
        refreshButton = (TextView) findViewById(R.id.activity_remote_home_refresh);
        saveButton = (TextView) findViewById(R.id.activity_remote_home_save);
        //加入下划线
        shotFailHint = (TextView) findViewById(R.id.tv_shot_fail_hint);
        shotFailHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        shareWxButton = findViewById(R.id.tv_share_to_wx);
        shareFriendButton = findViewById(R.id.tv_share_to_friend);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        connectIcon.setOnClickListener(this);
        shotFailHint.setOnClickListener(this);
        shareWxButton.setOnClickListener(this);
        shareFriendButton.setOnClickListener(this);
        loadingLayout = (CustomConstraintLayout) findViewById(R.id.activity_remote_home_loading);
        // Asks for the first screenshot and starts the timeout that stops the spinner if no image
        // arrives.
        presenter.sendToolCommand();
        startLoadTimeout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the connection on every return to the screen, since it may have changed while
        // another activity was in front.
        connectIcon.setImageResource(WanConnectionManager.getInstance().isConnected() ? R.mipmap.ic_connect : R.mipmap.ic_disconnect);
    }

    private void subscribeEvents() {
        subscriptionManager = EventBusHelper.getInstance().register(ScreenShotModel.class);
        // The later observeOn wins for delivery, so accept runs on the main thread where it can
        // touch views.
        subscriptionManager.observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(Objects.requireNonNull(subscriptionManager).new ManagedSubscriber<ScreenShotModel>() {
                    @Override
                    public void accept(ScreenShotModel screenShotModel) {
                        screenShotUrl = screenShotModel.getUrl();
                        loadScreenshot(screenShotUrl);
                    }
                });
        // Registers this activity for the dealConnect subscription; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void loadScreenshot(String url) {
        // A SimpleTarget receives the Drawable itself, so a bitmap copy can be taken before it is
        // shown.
        GlideApp.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The copy is made first so save and share work once the image is visible.
                // Cancelling the timeout keeps a failure toast from following a good load.
                drawableToBitmap(resource);
                hideLoading();
                screenshotView.setImageDrawable(resource);
                cancelLoadTimeout();
            }
        });
    }

    private void drawableToBitmap(Drawable drawable) {

        // Drawables that are not fully opaque need an alpha channel (ARGB_8888); opaque ones use
        // the smaller RGB_565.
        screenshotBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(screenshotBitmap);

        // A Drawable starts with empty bounds and would draw nothing without this call.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas);
    }

    public void showLoading() {
        loadingLayout.setVisiable(true);
    }

    public void hideLoading() {
        loadingLayout.setVisiable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_remote_home_back:
                finish();
                break;
            case R.id.activity_remote_home_refresh:
                startCountdown();
                break;
            case R.id.activity_remote_home_save:
                // Save and both share actions show the save-failed toast until a screenshot has
                // loaded.
                if (screenshotBitmap == null) {
                    showToast(getString(R.string.remote_home_save_failed));
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.iv_connect:
                // TAG is passed as the caller name for the device list screen.
                DBDeviceListActivity.start(this, TAG);
                break;
            case R.id.tv_share_to_friend:
                if (screenshotBitmap == null) {
                    showToast(getString(R.string.remote_home_save_failed));
                } else {
                    shareToFriend();
                }
                break;
            case R.id.tv_share_to_wx:
                if (screenshotBitmap == null) {
                    showToast(getString(R.string.remote_home_save_failed));
                } else {
                    shareToWx();
                }
                break;
            case R.id.tv_shot_fail_hint:
                showTipsDialog(getString(R.string.remote_home_screenshot_fail1), getString(R.string.remote_home_pre_tips),
                        getString(R.string.remote_home_tips), getString(R.string.confirm_ok));
                break;
            default:
                break;
        }
    }

    private void startCountdown() {
        // While a countdown is running, refresh only shows a loading toast and sends no new
        // command.
        if (countdownDisposable != null) {
            showToast(getString(R.string.remote_home_loading));
            return;
        }
        presenter.sendToolCommand();
        // Ticks 0 to 10 arrive one second apart, starting at once; the count is countdownSeconds +
        // 1 so that the final tick can reset the button.
        countdownDisposable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take((long) (countdownSeconds + 1))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onCountdownTick);
        // Records a toolbox analytics event with the screenshot key and label.
        HashMap<String, String> pushParaMap = new HashMap<>();
        pushParaMap.put(AppConstants.FunctionNames.screenshotKey, AppConstants.FunctionNames.screenshotLabel);
        PushSdkManager.getInstance().onEventWithParams("toolbox", "\u5de5\u5177\u7bb1", pushParaMap);
    }

    private void onCountdownTick(Long time) throws Exception {
        // With countdownSeconds = 10, tick 0 shows 9, and so on down to tick 9, which shows 0.
        // Tick 10 fails the check and restores the update label.
        if (countdownSeconds - time > 0) {
            refreshButton.setText(String.format(getString(R.string.remote_home_retry), "" + ((countdownSeconds - time) - 1)));
        } else {
            refreshButton.setText(getString(R.string.remote_home_update));
            // Clearing the disposable lets the next refresh click pass the guard in
            // startCountdown.
            countdownDisposable = null;
        }
    }

    private void startLoadTimeout() {
        // Disposes any earlier timeout so only one runs at a time.
        if (loadTimeoutDisposable != null) {
            loadTimeoutDisposable.dispose();
            loadTimeoutDisposable = null;
        }
        loadTimeoutDisposable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take((long) countdownSeconds)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onLoadTimeoutTick);
    }

    private void onLoadTimeoutTick(Long time) throws Exception {
        // With take(10) the ticks run 0 to 9, and only tick 9 (10 − 9 = 1) fires, about nine
        // seconds after start.
        if (countdownSeconds - time <= 1) {
            hideLoading();
            showToast(getString(R.string.remote_home_load_failed));
        }
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Uses RxPermissions to request storage write access; the result is delivered on the main
        // thread.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onStoragePermissionResult);
    }

    private void onStoragePermissionResult(Boolean result) throws Exception {
        saveScreenshot();
    }

    /**
     * save shot to local
     */
    private void saveScreenshot() {
        HashMap<String, String> pushParaMap = new HashMap<>();
        pushParaMap.put(AppConstants.FunctionNames.screenshotSaveKey, AppConstants.FunctionNames.screenshotSaveLabel);
        PushSdkManager.getInstance().onEventWithParams("toolbox", "\u5de5\u5177\u7bb1", pushParaMap);
        // The name is the current local time in yyyy-MM-dd HH:mm:ss form plus ".png".
        String fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime()) + ".png";

        File file;
        // Both branches write into the app's own Pictures folder. From Android R on, a MediaStore
        // row insert is also attempted first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            // 保存到相册
            ContentValues values = new ContentValues();
            // The row points at the app-folder file; exceptions from the insert are caught so the
            // file write below still runs.
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

            try {
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (IllegalArgumentException | SecurityException e) {
                e.printStackTrace();
            }
        } else {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        }

        // PNG is lossless, so the quality value of 100 has no effect. The success toast shows only
        // if writing, flush and close all finish.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            showToast(getString(R.string.remote_home_save_success));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the write succeeded. It copies the file into the MediaStore
            // images and broadcasts a media scan for its path.
            try {
                MediaStore.Images.Media.insertImage(this.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse(file.getAbsolutePath()));
            sendBroadcast(intent);
        }
    }

    public void showTipsDialog(String content, String preContent, String dialogContent, String action) {
        if (tipsDialog == null) {

            tipsDialog = new PayFailedDialog2();
        }
        // The dialog reads these keys; the two colours are passed as resource ids, not resolved
        // colour values.
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", content);
        bundle.putString("Content", dialogContent);
        bundle.putString("Pre_Content", preContent);
        bundle.putString("Action", action);
        bundle.putInt("TITLE_COLOR", R.color.a100_black);
        bundle.putInt("Content_Color", R.color.color_4E5263);
        bundle.putInt("Content_Gravity", Gravity.START);
        bundle.putInt("PADDINGSTART", getResources().getDimensionPixelSize(R.dimen.dp_12));
        bundle.putInt("CONTENT_MARGIN_TOP", getResources().getDimensionPixelSize(R.dimen.dp_4));
        tipsDialog.setArguments(bundle);
        tipsDialog.show(this.getSupportFragmentManager(), "Tips");
    }

    private void shareToWx() {
        try {
            // WXSceneSession sends the image to a WeChat chat; any exception is caught and ends in
            // a share-failed toast.
            WeChatShareUtils.shareImageToWeChat(this, "YOUR_WECHAT_APP_ID", screenshotBitmap, SendMessageToWX.Req.WXSceneSession);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.share_fail));
        }
    }

    private void shareToFriend() {
        try {
            // WXSceneTimeline posts the image to the WeChat timeline; failures are handled as in
            // shareToWx.
            WeChatShareUtils.shareImageToWeChat(this, "YOUR_WECHAT_APP_ID", screenshotBitmap, SendMessageToWX.Req.WXSceneTimeline);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.share_fail));
        }
    }

    /**
     * Does nothing if no timeout is running, so it is safe to call after a load and again in
     * onDestroy.
     */
    private void cancelLoadTimeout() {
        if (loadTimeoutDisposable != null) {
            loadTimeoutDisposable.dispose();
            loadTimeoutDisposable = null;
        }
    }

    /**
     * Runs on the main thread for each ConnectEvent and updates the icon from the current
     * connection state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealConnect(ConnectEvent connectEvent) {
        connectIcon.setImageResource(WanConnectionManager.getInstance().isConnected() ? R.mipmap.ic_connect : R.mipmap.ic_disconnect);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step undoes one setup step: the screenshot subscription, the refresh countdown, the
        // load timeout and the EventBus registration.
        if (subscriptionManager != null) {
            EventBusHelper.getInstance().unregister(ScreenShotModel.class, subscriptionManager);
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        cancelLoadTimeout();
        EventBus.getDefault().unregister(this);
    }
}
