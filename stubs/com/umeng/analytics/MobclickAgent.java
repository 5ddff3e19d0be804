// Plain stand-in for the Umeng push/analytics SDK (a push and analytics service, not rebuilt; the served
// aars carry Android-only native libraries and register with Umeng's servers): written from this
// program's callers. Nothing is sent; push answers through the callbacks the program registers.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
