package com.dalsaria.remotecontroller.event;

/**
 * Opens a URL in the external browser.
 */
public class OpenOutSideEvent {
    private String url;

    public OpenOutSideEvent() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
