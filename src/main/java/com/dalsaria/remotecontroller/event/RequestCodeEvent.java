package com.dalsaria.remotecontroller.event;

/**
 * An SMS code was requested for a phone.
 */
public class RequestCodeEvent {
    private String mobile;

    public RequestCodeEvent(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
