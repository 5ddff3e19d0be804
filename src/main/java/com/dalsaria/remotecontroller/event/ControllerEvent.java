package com.dalsaria.remotecontroller.event;

/**
 * Opens the remote control, on a given page (parsed from a web page's JSON).
 */
public class ControllerEvent {
    private String page;

    public String getPage() {
        return page;
    }
}
