/*
 * Serializable event pairing a LongMessageData payload with a connected flag; both are set only by
 * the constructor and read afterwards through the getters.
 */
package com.dalsaria.remotecontroller.provider.dal.http.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;

import java.io.Serializable;

/**
 * Description: <设备信息 消息>
 */
public class DBDeviceInfoEvent implements Serializable {
    private LongMessageData longMessageData;
    private boolean connected;


    /**
     * The payload is stored as given, without a null check.
     */
    public DBDeviceInfoEvent(LongMessageData longMessageData, boolean connected) {
        this.longMessageData = longMessageData;
        this.connected = connected;
    }

    public LongMessageData getLongMessageData() {
        return longMessageData;
    }

    public boolean isConnected() {
        return connected;
    }
}
