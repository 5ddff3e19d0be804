// Plain stand-in for TalkingData (com.tendcloud.tenddata; an analytics service, not rebuilt), written from
// this program's callers: events are dropped.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
    }
}
