package com.dalsaria.remotecontroller.report;

import android.content.Context;
import android.os.Build;

import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's usage events. Each event goes to the analytics SDK (PushSdkManager.onEventWithParams)
 * with its values as "v1", "v2", ... while tracking is enabled. It also keeps the start and mode
 * of the current box connection and the time of the last tile click.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private boolean enabled = true;
    private long connectStartTime;
    private int connectType;
    private long clickTime;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sends event with its values; nothing while tracking is disabled. */
    public void trackEvent(String event, String... values) {
        if (!enabled) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            map.put("v" + (i + 1), values[i]);
        }
        PushSdkManager.getInstance().onEventWithParams(event, "", map);
    }

    public void onEvent(String event, String... values) {
        trackEvent(event, values);
    }

    public void report(String event, String... values) {
        trackEvent(event, values);
    }

    public void reportEvent(String event) {
        trackEvent(event);
    }

    public void track(String event) {
        trackEvent(event);
    }

    public void trackCallback(String result) {
        trackEvent("mobile_call_back", result);
    }

    public void trackHomeTab() {
        trackEvent("tab_home");
    }

    public void trackMineTab() {
        trackEvent("tab_mine");
    }

    public void trackFunAdd(String type, String name) {
        trackEvent("fun_add", type, name);
    }

    public void trackFunClick(String type, String name) {
        trackEvent("fun_click", type, name);
    }

    public void trackStrategyClick(String title) {
        trackEvent("strategy_click", title);
    }

    public void reportClick(String page, String item) {
        trackEvent("click", page, item);
    }

    public void reportCall(String event, String from, String to, String type, String state, String duration, String extra) {
        trackEvent(event, from, to, type, state, duration, extra);
    }

    public void reportCallError(String event, String reason) {
        trackEvent(event, reason);
    }

    public void onAppAdded() {
        trackEvent("app_add");
    }

    /** How long the app stayed in a page: seconds and the page's name. */
    public void trackDuration(Context context, int seconds, String label, String page) {
        trackEvent("duration", page, label, String.valueOf(seconds));
    }

    public void trackDuration(String seconds) {
        trackEvent("duration", seconds);
    }

    /** A box connection of type (0 LAN, 1 WAN) starts now. */
    public void setConnectType(int connectType) {
        this.connectType = connectType;
        connectStartTime = System.currentTimeMillis();
    }

    public long getConnectStartTime() {
        return connectStartTime;
    }

    public String getConnectMode() {
        return String.valueOf(connectType);
    }

    /** Milliseconds from start to end, as text. */
    public String getDuration(long start, long end) {
        return String.valueOf(end - start);
    }

    public void recordClickTime(long time) {
        clickTime = time;
    }

    /** Today's key, e.g. "20241231". */
    public String getTodayKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    }

    /** The time of the last recorded click when it was on the day of key, else "". */
    public String getTimeValue(String key, long time) {
        if (clickTime == 0 || !new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date(clickTime)).equals(key)) {
            return "";
        }
        return String.valueOf(time - clickTime);
    }

    public String getDeviceId() {
        return Build.MODEL;
    }

    public String getDeviceExtra() {
        return SpUtils.getDefaultString("&user_device", "");
    }

    public String getUserId() {
        return String.valueOf(SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L));
    }
}
