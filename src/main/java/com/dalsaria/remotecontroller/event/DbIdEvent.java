package com.dalsaria.remotecontroller.event;

/**
 * The box id to call.
 */
public class DbIdEvent {
    private String dbId;

    public DbIdEvent(String dbId) {
        this.dbId = dbId;
    }

    public String getDbId() {
        return dbId;
    }
}
