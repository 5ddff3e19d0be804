package com.dalsaria.remotecontroller.magicscreen.codec;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread.
 */
public class DeviceManageHolder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
