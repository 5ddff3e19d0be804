// Plain stand-in for the Umeng push/analytics SDK (a push and analytics service, not rebuilt; the served
// aars carry Android-only native libraries and register with Umeng's servers): written from this
// program's callers. Nothing is sent; push answers through the callbacks the program registers.
package com.umeng.commonsdk;

import android.content.Context;

import com.taobao.accs.AccsClientConfig;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static void preInit(Context context, String appKey, String channel) {
        AccsClientConfig.setContext(context);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        AccsClientConfig.setContext(context);
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
