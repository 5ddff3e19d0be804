/*
 * Counts a throwable as a network failure when it is an unknown-host, timeout or socket exception.
 */
package com.allalor.dal.request.util;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class NetworkErrors {

    public static boolean isNetworkError(Throwable e) {
        // SocketTimeoutException extends InterruptedIOException, not SocketException, so it needs
        // its own check. A null argument fails every instanceof test and returns false, and
        // wrapped causes are not inspected.
        return e instanceof UnknownHostException
                || e instanceof TimeoutException
                || e instanceof SocketException
                || e instanceof SocketTimeoutException;
    }
}
