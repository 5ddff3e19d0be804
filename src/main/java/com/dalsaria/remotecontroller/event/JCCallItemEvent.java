package com.dalsaria.remotecontroller.event;

import com.juphoon.cloud.JCCallItem;

/**
 * A Juphoon call item was added, removed (with the reason) or updated.
 */
public class JCCallItemEvent {
    private JCEvent.EventType eventType;
    private int reason;
    private JCCallItem jcCallItem;
    private String channelId;

    public JCCallItemEvent(JCEvent.EventType eventType, JCCallItem jcCallItem) {
        this.eventType = eventType;
        this.jcCallItem = jcCallItem;
    }

    public JCCallItemEvent(JCEvent.EventType eventType, int reason, JCCallItem jcCallItem) {
        this.eventType = eventType;
        this.reason = reason;
        this.jcCallItem = jcCallItem;
    }

    public JCEvent.EventType getEventType() {
        return eventType;
    }

    public int getReason() {
        return reason;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }

    public String getChannelId() {
        return channelId;
    }
}
