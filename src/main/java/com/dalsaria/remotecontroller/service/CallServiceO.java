package com.dalsaria.remotecontroller.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.dalsaria.remotecontroller.R;

/**
 * CallService for Android 8 and later, where a background service must run in the foreground
 * with a notification.
 */
public class CallServiceO extends CallService {
    private static final String CHANNEL_ID = "call";

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_btn_call)
                    .setContentTitle(getString(R.string.app_name))
                    .build());
        }
    }
}
