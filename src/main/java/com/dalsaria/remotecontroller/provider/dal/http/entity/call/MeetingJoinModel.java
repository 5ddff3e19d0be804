/*
 * Serializable model of a meeting-join reply with a voice flag and a group-holder marker, each
 * mapped from a snake_case JSON key.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetingJoinModel implements Serializable {
    @SerializedName("is_close_voice")
    private int isCloseVoice;
    /**
     * Unlike isCloseVoice, this is a String, so its value is kept as text and must be compared as
     * a string.
     */
    @SerializedName("is_group_holder")
    private String isGroupHolder;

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
}
