// Plain stand-in for the Umeng push/analytics SDK (a push and analytics service, not rebuilt; the served
// aars carry Android-only native libraries and register with Umeng's servers): written from this
// program's callers. Nothing is sent; push answers through the callbacks the program registers.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    /** The custom crash log stays on the device log. */
    public static void generateCustomLog(Throwable e, String type) {
        Log.w("UMCrash", type, e);
    }

    public static void generateCustomLog(String message, String type) {
        Log.w("UMCrash", type + ": " + message);
    }
}
