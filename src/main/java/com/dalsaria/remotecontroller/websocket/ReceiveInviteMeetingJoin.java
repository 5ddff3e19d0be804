/*
 * Serializable, mutable holder for a meeting-join invitation: channel number, channel password,
 * group-holder marker and a voice-off flag. Values are stored and returned unchanged, with no
 * validation. isGroupHolder is text while isCloseVoice is an int, so callers compare them
 * differently.
 */
package com.dalsaria.remotecontroller.websocket;

import java.io.Serializable;

public class ReceiveInviteMeetingJoin implements Serializable{

    private String isGroupHolder;
    private String channel_no;
    private String channel_password;
    /**
     * Int flag rather than boolean; it is 0 until set.
     */
    private int isCloseVoice;

    public int getIsCloseVoice() {
        return isCloseVoice;
    }

    public void setIsCloseVoice(int isCloseVoice) {
        this.isCloseVoice = isCloseVoice;
    }

    public String getIsGroupHolder() {
        return isGroupHolder;
    }

    public void setIsGroupHolder(String isGroupHolder) {
        this.isGroupHolder = isGroupHolder;
    }

    public String getChannelNo() {
        return channel_no;
    }

    public void setChannelNo(String channel_no) {
        this.channel_no = channel_no;
    }

    public String getChannelPassword() {
        return channel_password;
    }

    public void setChannelPassword(String channel_password) {
        this.channel_password = channel_password;
    }
}
