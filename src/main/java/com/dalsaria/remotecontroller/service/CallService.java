package com.dalsaria.remotecontroller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalsaria.remotecontroller.event.JCCallItemEvent;
import com.dalsaria.remotecontroller.event.JCEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.juphoon.cloud.JCCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the process running while video calls can come in; started by the main screen once the
 * box link or the call user is there. It signs the call SDK in as this phone (the call user's
 * dbId with "_mobile", the id other users call) and opens the call screen for each call that
 * JuphoonManager reports added while that call is still on.
 */
public class CallService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CallUserInfo user = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        if (user != null && JuphoonManager.getInstance().isClientCreated()) {
            JuphoonManager.getInstance().login(user.getDbId() + "_mobile", user.getToken());
        }
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCallItemAdd(JCCallItemEvent event) {
        JCCall call = JuphoonManager.getInstance().getCall();
        if (event.getEventType() == JCEvent.EventType.CALL_ADD && call != null && call.getCallItems().contains(event.getJcCallItem())
                && !DeviceUtils.isActivityOpen(CallActivity.class.getSimpleName())) {
            CallActivity.startWithNewTask(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
