/*
 * Holds a user payload read from JSON with Gson. @SerializedName ties each annotated field to a
 * key that differs from its field name, while birthday and dbInfo are matched under their own
 * names. Every field has a plain getter and setter with no checks. The class and its nested
 * TYUserInfo are Serializable, so the object can be passed whole.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.user;

import com.dalsaria.leradbase.user_data.entity.User;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData implements Serializable {

    /**
     * TYUserInfo is a non-static inner class, so each instance keeps a reference to its enclosing
     * UserData. Java serialization of a TYUserInfo therefore also writes that UserData.
     */
    public class TYUserInfo implements Serializable {
        @SerializedName("nickname")
        private String nickName;
        @SerializedName("headimgUrl")
        private String headImgUrl;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }

    @SerializedName("userInfo")
    private User user;

    @SerializedName("wx_nickname")
    private String wxNickName;

    @SerializedName("history_url")
    private String historyUrl;

    /**
     * This is an int, so it stays 0 when the key is absent from the JSON.
     */
    @SerializedName("need_bind_wechat")
    private int needBindWeChat;

    @SerializedName("bind_sign")
    private String bindSign;

    private String birthday;

    @SerializedName("ty_userInfo")
    private TYUserInfo tyUserInfo;

    private DBLoginModel dbInfo;

    public DBLoginModel getDbInfo() {
        return dbInfo;
    }

    public void setDbInfo(DBLoginModel dbInfo) {
        this.dbInfo = dbInfo;
    }

    public UserData.TYUserInfo getTyUserInfo() {
        return tyUserInfo;
    }

    public void setTyUserInfo(UserData.TYUserInfo tyUserInfo) {
        this.tyUserInfo = tyUserInfo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }

    public int getNeedBindWeChat() {
        return needBindWeChat;
    }

    public void setNeedBindWeChat(int needBindWeChat) {
        this.needBindWeChat = needBindWeChat;
    }

    public String getBindSign() {
        return bindSign;
    }

    public void setBindSign(String bindSign) {
        this.bindSign = bindSign;
    }
}
