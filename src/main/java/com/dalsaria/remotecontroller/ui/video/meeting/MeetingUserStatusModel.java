/*
 * Serializable holder of a participant's phone number, a self flag, and separate mobile and TV
 * state codes. The two state codes have getters but no setters here.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import java.io.Serializable;

public class MeetingUserStatusModel implements Serializable {

    private boolean isSelf;

    private String mobile;//手机号
    private int mobile_state;//手机端状态
    private int tv_state;//TV 端状态


    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTvState() {
        return tv_state;
    }

    public int getMobileState() {
        return mobile_state;
    }
}
