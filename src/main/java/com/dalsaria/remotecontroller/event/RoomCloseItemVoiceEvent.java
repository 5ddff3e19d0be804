package com.dalsaria.remotecontroller.event;

import com.juphoon.cloud.JCMediaChannelParticipant;

/**
 * Mutes one meeting participant.
 */
public class RoomCloseItemVoiceEvent {
    private JCMediaChannelParticipant jcMediaChannelParticipant;

    public RoomCloseItemVoiceEvent(JCMediaChannelParticipant jcMediaChannelParticipant) {
        this.jcMediaChannelParticipant = jcMediaChannelParticipant;
    }

    public JCMediaChannelParticipant getJcMediaChannelParticipant() {
        return jcMediaChannelParticipant;
    }
}
