/*
 * Read-only, Serializable record of an incoming meeting invitation: inviter id and nickname,
 * channel number and password, several ids and type strings, and a mute type. With no setters or
 * constructor, values can only arrive through deserialization or reflection. Until then mute_type
 * is 0 and every other field is null.
 */
package com.dalsaria.remotecontroller.websocket;

import java.io.Serializable;

public class ReceiveInviteMeetingResult implements Serializable {

    private String invite_dbid;
    private String invite_nickname;
    private String channel_no;
    private String channel_password;
    private String juphoon_id;
    private String client_type;
    private String type;
    private String switch_type;
    private int mute_type;

    public String getInviteDbid() {
        return invite_dbid;
    }

    public String getJuphoonId() {
        return juphoon_id;
    }

    public int getMuteType() {
        return mute_type;
    }

    public String getClientType() {
        return client_type;
    }

    public String getType() {
        return type;
    }

    public String getInviteNickname() {
        return invite_nickname;
    }

    public String getChannelNo() {
        return channel_no;
    }

    public String getChannelPassword() {
        return channel_password;
    }

    public String getSwitchType() {
        return switch_type;
    }
}
