/*
 * Static wrappers that pass a tag and message to Android's Log at info, debug and error levels.
 */
package com.dalsaria.logger;

import android.util.Log;

/**
 * 日志打印工具
 *
 */
public class Logger {


    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

}
