package com.dalsaria.remotecontroller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process running while a meeting is on; JuphoonManager starts it when a meeting event
 * comes and it is not running.
 */
public class MeetingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
