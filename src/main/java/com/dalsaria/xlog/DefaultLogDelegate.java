/*
 * Sends each log level to the matching android.util.Log method. info, debug and error silently
 * drop a null message, while logThrowable always forwards the message and the throwable.
 */
package com.dalsaria.xlog;

import android.util.Log;

public class DefaultLogDelegate implements LogDelegate {

    public DefaultLogDelegate() {
    }

    @Override
    public void info(String tag, String msg) {
        if (isNull(msg)) return;
        Log.i(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        if (isNull(msg)) return;
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        if (isNull(msg)) return;
        Log.e(tag, msg);
    }

    @Override
    public void logThrowable(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    private boolean isNull(String msg) {
        return msg == null;
    }
}
