/*
 * Debounces taps across the whole app by comparing the current time with one static timestamp that
 * every caller shares.
 */
package com.dalsaria.remotecontroller.util;

/**
 * App级别按键间隔工具类
 */
public class ClickThrottleUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isWithinInterval(500);
    }

    public static boolean isFastClick(long interval) {
        return isWithinInterval(interval);
    }

    public static boolean isTooFastClick() {
        return isWithinInterval(500);
    }

    public static boolean isWithinInterval(long interval) {
        long time = System.currentTimeMillis();
        // Each check resets the timestamp, so taps 400 ms apart keep returning true under the 500
        // ms default.
        if (time - lastClickTime < interval) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
