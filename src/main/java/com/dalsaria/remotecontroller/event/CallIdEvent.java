package com.dalsaria.remotecontroller.event;

/**
 * The call id of the current call.
 */
public class CallIdEvent {
    private String callId;

    public CallIdEvent(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }
}
