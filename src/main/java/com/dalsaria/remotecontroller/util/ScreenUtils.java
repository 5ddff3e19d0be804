/*
 * Keeps the screen on while a given window is showing; a null window is ignored.
 */
package com.dalsaria.remotecontroller.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    /**
     * 保持屏幕常亮
     */
    public static void screenWakeLock(Window window) {
        if (null == window) {
            return;
        }

        // The flag applies only while this window is visible.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

}
