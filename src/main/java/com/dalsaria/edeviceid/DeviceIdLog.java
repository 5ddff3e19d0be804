/*
 * Error logging gate: messages print only when enabled is true, which nothing in this class sets,
 * and empty or null messages are skipped.
 */
package com.dalsaria.edeviceid;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印
 */
public class DeviceIdLog {

    /**
     * 是否开启deviceid的日志 true 开启 false 关闭
     */
    private static boolean enabled = false;

    public static void logError(String message) {
        if (enabled && !TextUtils.isEmpty(message)) {
            Log.e("deviceid", message);
        }
    }

    public static void logErrorTagged(String tag, String message) {
        if (enabled && !TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        }
    }
}
