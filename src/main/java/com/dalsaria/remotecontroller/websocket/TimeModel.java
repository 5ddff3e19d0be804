package com.dalsaria.remotecontroller.websocket;

/**
 * The server's clock from /timestamp; the connect URL is signed with it.
 */
public class TimeModel {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
