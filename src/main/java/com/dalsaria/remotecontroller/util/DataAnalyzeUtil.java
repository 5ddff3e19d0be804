package com.dalsaria.remotecontroller.util;

import android.app.Application;

import java.util.Map;

/**
 * The older screens' name for the analytics events of PushSdkManager.
 */
public class DataAnalyzeUtil {
    private static final DataAnalyzeUtil INSTANCE = new DataAnalyzeUtil();

    public static DataAnalyzeUtil getInstance() {
        return INSTANCE;
    }

    public void initSDK(Application application) {
        PushSdkManager.getInstance().initSdk(application);
    }

    public void addEvent(String event, Map<String, String> values) {
        PushSdkManager.getInstance().onEventWithParams(event, "", values);
    }

    public void addEvent(String event, String label, Map<String, String> values) {
        PushSdkManager.getInstance().onEventWithParams(event, label, values);
    }
}
