package com.dalsaria.remotecontroller.event;

/**
 * A smart-screen command (code) with its JSON params for the box.
 */
public class SameControllerEvent {
    private int code;
    private String params;

    public SameControllerEvent(int code, String params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public String getParams() {
        return params;
    }
}
