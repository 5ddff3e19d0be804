/*
 * Writes debug messages through Android Log, splitting long text into pieces of at most 3072
 * characters, each logged with a dashed prefix.
 */
package com.dalsaria.remotecontroller.provider.util;

import android.util.Log;

/**
 * @Description 打印工具
 */

public class LogUtil {

    public static void d(String tag, String msg) {

        // A null or empty tag or message logs nothing at all.
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.d(tag, msg);
        } else {
            // Example: a 7000-character message logs characters 0–3071, then 3072–6143, and the
            // call after the loop logs the remaining 856.
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.d(tag, "-------------------" + logContent);
            }
            Log.d(tag, "-------------------" + msg);// 打印剩余日志
        }
    }
}
