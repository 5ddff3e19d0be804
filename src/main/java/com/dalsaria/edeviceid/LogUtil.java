package com.dalsaria.edeviceid;

import android.util.Log;

/**
 * Log lines of the device-id requests, under the tag "deviceid".
 */
public class LogUtil {

    public static void d(String message) {
        if (message != null) {
            Log.d("deviceid", message);
        }
    }

    public static void e(String message) {
        if (message != null) {
            Log.e("deviceid", message);
        }
    }
}
