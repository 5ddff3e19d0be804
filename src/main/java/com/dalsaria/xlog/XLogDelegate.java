package com.dalsaria.xlog;

/**
 * Log calls in android.util.Log form (i, d, e, w, v, wtf); XLogDelegateAndroid forwards them to Log.
 */
public interface XLogDelegate {
    void i(String tag, String msg);
    void i(String tag, String msg, Throwable tr);
    void d(String tag, String msg);
    void d(String tag, String msg, Throwable tr);
    void e(String tag, String msg);
    void e(String tag, String msg, Throwable tr);
    void w(String tag, String msg);
    void w(String tag, String msg, Throwable tr);
    void w(String tag, Throwable tr);
    void v(String tag, String msg);
    void v(String tag, String msg, Throwable tr);
    void wtf(String tag, String msg);
    void wtf(String tag, String msg, Throwable tr);
    void wtf(String tag, Throwable tr);
}
