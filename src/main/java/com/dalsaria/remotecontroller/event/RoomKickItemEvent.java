package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.juphoon.cloud.JCMediaChannelParticipant;

/**
 * Removes one meeting participant.
 */
public class RoomKickItemEvent {
    private JCMediaChannelParticipant jcMediaChannelParticipant;
    private CallUserInfo callUserInfo;

    public RoomKickItemEvent(JCMediaChannelParticipant jcMediaChannelParticipant, CallUserInfo callUserInfo) {
        this.jcMediaChannelParticipant = jcMediaChannelParticipant;
        this.callUserInfo = callUserInfo;
    }

    public JCMediaChannelParticipant getJcMediaChannelParticipant() {
        return jcMediaChannelParticipant;
    }

    public CallUserInfo getCallUserInfo() {
        return callUserInfo;
    }
}
