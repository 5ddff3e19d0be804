/*
 * A Serializable body holding one channel number under the JSON key channel_no. It is set only
 * through the constructor and has no setter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateMeetingModel implements Serializable {

    @SerializedName(value = "channel_no")
    private String channelNo;

    public UpdateMeetingModel(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getChannelNo() {
        return channelNo;
    }


}
