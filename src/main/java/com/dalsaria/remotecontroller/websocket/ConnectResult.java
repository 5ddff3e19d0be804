/*
 * Serializable holder exposing one read-only id string, ws_id.
 */
package com.dalsaria.remotecontroller.websocket;

import java.io.Serializable;

public class ConnectResult implements Serializable {
    private String ws_id;

    public String getWsId() {
        return ws_id;
    }
}
