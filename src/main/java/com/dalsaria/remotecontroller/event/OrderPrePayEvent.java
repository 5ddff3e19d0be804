package com.dalsaria.remotecontroller.event;

/**
 * An order that a web page asks to pay (parsed from the page's JSON): user, auth and goods ids.
 */
public class OrderPrePayEvent {
    private String userid;
    private String authid;
    private String gpid;

    public String getUserid() {
        return userid;
    }

    public String getAuthid() {
        return authid;
    }

    public String getGpid() {
        return gpid;
    }
}
