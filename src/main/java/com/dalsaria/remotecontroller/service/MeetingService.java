package com.dalsaria.remotecontroller.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dalsaria.remotecontroller.R;

/**
 * Keeps the process running while a meeting is on; JuphoonManager starts it when a meeting event
 * comes and it is not running.
 */
public class MeetingService extends Service {
    private static final String CHANNEL_ID = "meeting";

    /**
     * JuphoonManager starts it with startForegroundService, so from Android 8 on it must show a
     * notification at once.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(2, new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_btn_call)
                    .setContentTitle(getString(R.string.app_name))
                    .build());
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
