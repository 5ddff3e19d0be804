package com.dalsaria.remotecontroller.websocket;

import java.io.Serializable;

/**
 * One message of the call signalling WebSocket: its type ("connect", "push_message", "push_room",
 * "ping"), the ids of the connection it belongs to, and its payload.
 */
public class Response<T> implements Serializable {
    private String id;
    private String type;
    private String host;
    private String ws_id;
    private String client_type;
    private String user_id;
    private String device_id;
    private T data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getWsId() {
        return ws_id;
    }

    public void setWsId(String wsId) {
        this.ws_id = wsId;
    }

    public String getClientType() {
        return client_type;
    }

    public void setClientType(String clientType) {
        this.client_type = clientType;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getDeviceId() {
        return device_id;
    }

    public void setDeviceId(String deviceId) {
        this.device_id = deviceId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
