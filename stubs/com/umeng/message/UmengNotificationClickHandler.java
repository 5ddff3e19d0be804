// Plain stand-in for the Umeng push/analytics SDK (a push and analytics service, not rebuilt; the served
// aars carry Android-only native libraries and register with Umeng's servers): written from this
// program's callers. Nothing is sent; push answers through the callbacks the program registers.
// Handles a notification click: launchApp opens the app's launcher activity.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
