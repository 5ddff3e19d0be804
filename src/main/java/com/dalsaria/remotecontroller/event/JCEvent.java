package com.dalsaria.remotecontroller.event;

import com.juphoon.cloud.JCMediaChannelParticipant;

/**
 * A Juphoon client or conference event: its type, with the reason and description of a state
 * change or the participant that joined, left or changed.
 */
public class JCEvent {

    public enum EventType {
        LOGIN, LOGOUT, CLIENT_STATE_CHANGE,
        CONFERENCE_JOIN, CONFERENCE_LEAVE, CONFERENCE_STOP,
        CONFERENCE_PARTP_JOIN, CONFERENCE_PARTP_LEAVE, CONFERENCE_PARTP_UPDATE,
        CALL_ADD, CALL_REMOVE, CALL_UPDATE
    }

    private EventType eventType;
    private int reason;
    private String description;
    private JCMediaChannelParticipant jcMediaChannelParticipant;

    public JCEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public JCEvent(EventType eventType, int reason, String description) {
        this.eventType = eventType;
        this.reason = reason;
        this.description = description;
    }

    public JCEvent(EventType eventType, JCMediaChannelParticipant jcMediaChannelParticipant) {
        this.eventType = eventType;
        this.jcMediaChannelParticipant = jcMediaChannelParticipant;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getReason() {
        return reason;
    }

    public String getDescription() {
        return description;
    }

    public JCMediaChannelParticipant getJcMediaChannelParticipant() {
        return jcMediaChannelParticipant;
    }
}
