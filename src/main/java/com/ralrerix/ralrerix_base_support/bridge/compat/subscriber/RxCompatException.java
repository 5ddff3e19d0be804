package com.ralrerix.ralrerix_base_support.bridge.compat.subscriber;

/**
 * An error of a stream with the code the server or the client gave it.
 */
public class RxCompatException extends RuntimeException {
    private final int code;

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RxCompatException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
