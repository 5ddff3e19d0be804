/*
 * Forwards each XLogDelegate call to the matching android.util.Log method, passing the tag,
 * message and throwable unchanged. The message-only variants of i, d, e, w and v skip logging when
 * the message is null. The throwable variants and all wtf variants pass their arguments through
 * without any check.
 */
package com.dalsaria.xlog;

public class XLogDelegateAndroid implements XLogDelegate {

    @Override
    public void i(String tag, String msg) {
        // Only a null message is skipped here; an empty string is still logged.
        if (isEmpty(msg)) {
            return;
        }
        android.util.Log.i(tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        android.util.Log.i(tag, msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
        if (isEmpty(msg)) {
            return;
        }
        android.util.Log.d(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        android.util.Log.d(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        if (isEmpty(msg)) {
            return;
        }
        android.util.Log.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        if (isEmpty(msg)) {
            return;
        }
        android.util.Log.w(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        android.util.Log.w(tag, msg, tr);
    }

    @Override
    public void w(String tag, Throwable tr) {
        android.util.Log.w(tag, tr);
    }

    @Override
    public void v(String tag, String msg) {
        if (isEmpty(msg)) {
            return;
        }
        android.util.Log.v(tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        android.util.Log.v(tag, msg, tr);
    }

    @Override
    public void wtf(String tag, String msg) {
        android.util.Log.wtf(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        android.util.Log.wtf(tag, msg, tr);
    }

    @Override
    public void wtf(String tag, Throwable tr) {
        android.util.Log.wtf(tag, tr);
    }

    /**
     * Despite its name, this checks only for null, so "" and whitespace count as non-empty.
     */
    private boolean isEmpty(String s) {
        boolean isEmpty =  s == null;
        return isEmpty;
    }

}
