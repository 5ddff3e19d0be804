/*
 * Keeps the device screen from turning off while a given window is shown.
 */
package com.dalsaria.remotecontroller.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * ClassName: WindowUtils
 * 窗口相关的工具
 */

public class WindowUtils {

    /**
     * 保持屏幕常亮
     * @param window activity的窗口
     */
    public static void keepScreenOn(Window window){
        if (window == null){
            return;
        }
        // The mask limits the change to FLAG_KEEP_SCREEN_ON, leaving other window flags untouched;
        // a null window is simply ignored.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
