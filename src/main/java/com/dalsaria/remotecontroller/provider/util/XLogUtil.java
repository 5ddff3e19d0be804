/*
 * Offers a static error-log call that ignores its message entirely.
 */
package com.dalsaria.remotecontroller.provider.util;

public class XLogUtil {

    public static void log_e(final String log_value) {
        // 日志输出已关闭，此处不做任何处理
    }

}
