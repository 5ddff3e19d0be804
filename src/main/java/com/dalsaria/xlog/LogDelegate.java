/*
 * Defines the four logging operations that XLog forwards to its configured delegate.
 */
package com.dalsaria.xlog;

public interface LogDelegate {

    void info(String tag, String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void logThrowable(String tag, String msg, Throwable throwable);
}
