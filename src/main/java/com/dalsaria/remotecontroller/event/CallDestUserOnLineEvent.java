package com.dalsaria.remotecontroller.event;

/**
 * The called user is on line, with its client type and box id.
 */
public class CallDestUserOnLineEvent {
    private String clientType;
    private String dbId;

    public CallDestUserOnLineEvent(String clientType, String dbId) {
        this.clientType = clientType;
        this.dbId = dbId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDbId() {
        return dbId;
    }
}
