package com.ralrerix.ralrerix_base_support.interactor;

/**
 * The envelope of every back-end answer: a code (0 = success) and a message.
 */
public class BaseHttpResponse {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public int getCode(int defaultValue) {
        return code == null ? defaultValue : code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
