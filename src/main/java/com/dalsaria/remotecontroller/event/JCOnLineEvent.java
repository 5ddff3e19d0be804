package com.dalsaria.remotecontroller.event;

/**
 * Asks whether a contact is on line.
 */
public class JCOnLineEvent {
    private boolean contact;
    private String dbId;
    private String mobile;

    public JCOnLineEvent(boolean contact, String dbId, String mobile) {
        this.contact = contact;
        this.dbId = dbId;
        this.mobile = mobile;
    }

    public boolean isContact() {
        return contact;
    }

    public String getDbId() {
        return dbId;
    }

    public String getMobile() {
        return mobile;
    }
}
