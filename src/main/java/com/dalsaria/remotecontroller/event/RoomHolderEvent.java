package com.dalsaria.remotecontroller.event;

/**
 * The meeting holder and the room mute state (1 = muted).
 */
public class RoomHolderEvent {
    private String holderId;
    private int channelStatus;

    public RoomHolderEvent(String holderId, int channelStatus) {
        this.holderId = holderId;
        this.channelStatus = channelStatus;
    }

    public String getHolderId() {
        return holderId;
    }

    public int getChannelStatus() {
        return channelStatus;
    }
}
