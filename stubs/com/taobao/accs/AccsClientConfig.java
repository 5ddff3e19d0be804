// Plain stand-in for the Umeng push/analytics SDK (a push and analytics service, not rebuilt; the served
// aars carry Android-only native libraries and register with Umeng's servers): written from this
// program's callers. Nothing is sent; push answers through the callbacks the program registers.
package com.taobao.accs;

import android.content.Context;

public class AccsClientConfig {
    private static Context context;

    /** Kept by UMConfigure and PushAgent: the application the SDK was started with. */
    public static void setContext(Context context) {
        AccsClientConfig.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
