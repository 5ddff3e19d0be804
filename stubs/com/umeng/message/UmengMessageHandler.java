// Plain stand-in for the Umeng push/analytics SDK (a push and analytics service, not rebuilt; the served
// aars carry Android-only native libraries and register with Umeng's servers): written from this
// program's callers. Nothing is sent; push answers through the callbacks the program registers.
// Builds the notification of a received message (none arrive here).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public Uri getSound(Context context, UMessage msg) {
        return null;
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
