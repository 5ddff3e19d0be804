package com.dalsaria.remotecontroller.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styles of the screens: its colour, dark or light icons, a transparent bar under which
 * the content is laid out, or no bar at all (full screen).
 */
public class StatusBarUtil {

    /** A solid bar of the given colour; keepLayout false lets the content start under it. */
    public static void setStatusBarColor(Window window, int color, boolean keepLayout) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (!keepLayout) {
            setFlag(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, true);
        }
    }

    /** Dark icons (for a light bar) when dark is true, light icons otherwise. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        setFlag(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark);
    }

    public static void setStatusBarMode(Activity activity) {
        setStatusBarMode(activity, true);
    }

    public static void setLightMode(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    /** A transparent bar over the content, with dark icons when dark is true. */
    public static void setTransparent(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setFlag(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        setStatusBarMode(activity, dark);
    }

    public static void setTransparent(Activity activity) {
        setTransparent(activity, false);
    }

    public static void setTranslucent(Activity activity, boolean dark) {
        setTransparent(activity, dark);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparent(activity, false);
    }

    public static void initStatusBar(Activity activity, boolean dark) {
        setTransparent(activity, dark);
    }

    /** The default style: a transparent bar with dark icons. */
    public static void setupStatusBar(Activity activity) {
        setTransparent(activity, true);
    }

    public static void applyStyle(Activity activity) {
        setTransparent(activity, true);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setTransparent(activity, true);
    }

    /** No status bar while fullScreen is true. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideStatusBar(Activity activity) {
        setFullScreen(activity, true);
    }

    private static void setFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
