package com.dalsaria.remotecontroller.event;

import com.dalsaria.leradbase.user_data.entity.User;

/**
 * The current user changed (login, logout, profile).
 */
public class UserInfoEvent {
    private User userInfo;

    public UserInfoEvent() {
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }
}
