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
        runInForeground(this, CHANNEL_ID, 2);
    }

    /**
     * Runs a service in the foreground with the app's notification on its own channel (Android 8 on).
     */
    static void runInForeground(Service service, String channelId, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            service.startForeground(id, new Notification.Builder(service, channelId)
                    .setSmallIcon(R.mipmap.icon_btn_call)
                    .setContentTitle(service.getString(R.string.app_name))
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
