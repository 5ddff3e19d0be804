package com.dalsaria.remotecontroller.provider.dal.http.entity.cache;

/**
 * The box's answer whether it can download 4K films.
 */
public class FourKCallBack {
    /**
     * Status the box answers when it can download 4K films.
     */
    public static final int FOUR_K_ABLE = 1;

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
