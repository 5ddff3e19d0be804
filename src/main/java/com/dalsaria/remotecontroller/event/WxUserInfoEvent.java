package com.dalsaria.remotecontroller.event;

/**
 * WeChat authorized this app: carries the WeChat user info (JSON) for the login on the server.
 */
public class WxUserInfoEvent {
    private String userInfo;

    public WxUserInfoEvent(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
