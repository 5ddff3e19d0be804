package com.dalsaria.edeviceid.http.parsers;

/**
 * A device-id server reply: code 0 on success, else msg says why.
 */
public class DeviceInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
