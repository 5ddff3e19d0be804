/*
 * A static logging facade that forwards every call to one LogDelegate. init must run before any
 * call that reaches the delegate; otherwise checkInitialized throws RuntimeException. Passing null
 * to init installs a DefaultLogDelegate. setEnabled(false) silences only info and debug, while
 * error, e and logThrowable still log and still require init.
 */
package com.dalsaria.xlog;

public class XLog {

    private static LogDelegate delegate;
    private static boolean     initialized;
    /**
     * Starts true, so info and debug log by default.
     */
    private static boolean     enabled = true;

    public static void init(LogDelegate logDelegate) {
        delegate = logDelegate == null ? new DefaultLogDelegate() : logDelegate;
        initialized = true;
    }

    public static void setEnabled(boolean en) {
        enabled = en;
    }

    /**
     * 普通消息log
     */
    public static void info(final String tag, final String msg) {
        if (enabled) {
            checkInitialized();
            delegate.info(tag, msg);
        }
    }

    /**
     * 调试消息log
     *
     * @param msg 消息内容
     */
    public static void debug(final String tag, final String msg) {
        if (enabled) {
            checkInitialized();
            delegate.debug(tag, msg);
        }
    }


    /**
     * 错误消息log
     *
     * @param msg 消息内容
     */
    public static void error(final String tag, final String msg) {
        // Ignores the enabled flag, so errors are logged even after setEnabled(false).
        checkInitialized();
        delegate.error(tag, msg);
    }

    /** The short name some callers use for error(tag, msg). */
    public static void e(final String tag, final String msg) {
        error(tag, msg);
    }

    /**
     * 异常错误log
     */
    public static void logThrowable(final String tag, final String msg, final Throwable e) {
        checkInitialized();
        delegate.logThrowable(tag, msg, e);
    }

    /**
     * 异常错误log
     */
    public static void logThrowable(String tag, Throwable e) {
        // Logs with an empty message.
        logThrowable(tag, "", e);
    }


    /**
     * The two conditions are checked separately and give different messages.
     */
    static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("XLog is not initialized yet!");
        }
        if (delegate == null) {
            throw new RuntimeException("XLog logDelegate is null!");
        }
    }

}
