/*
 * Classifies a Throwable as a connectivity or timeout failure purely by its type.
 */
package com.ralrerix.ralrerix_base_support.network;

import java.net.SocketException;
import java.net.SocketTimeoutException;

public final class NetworkErrors {

    /**
     * 网络错误，不包括 HTTP 5xx
     */
    public static boolean isNetworkError(Throwable error) {
        // SocketTimeoutException is not a SocketException subclass, so it needs its own test. A
        // null error matches none of the tests and returns false.
        return (error instanceof java.net.UnknownHostException)
                || (error instanceof java.util.concurrent.TimeoutException)
                || (error instanceof SocketException)
                || (error instanceof SocketTimeoutException)
                ;
    }
}
