package com.dalsaria.remotecontroller.provider.dal.http.event;

/**
 * Posted when the network comes up or goes down.
 */
public class NetConnectEvent {
    private final boolean connected;

    public NetConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnect() {
        return connected;
    }
}
