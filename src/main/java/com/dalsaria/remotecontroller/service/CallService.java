package com.dalsaria.remotecontroller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process running while video calls can come in; started by the main screen once the
 * box link or the call user is there. Calls themselves arrive through JuphoonManager.
 */
public class CallService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
