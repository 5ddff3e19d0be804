/*
 * Reads the same JSON keys as UserData through Gson @SerializedName, except that userInfo is read
 * into a UserInfoModel instead of a User. The unannotated fields, birthday and dbInfo, use their
 * own names as keys. All accessors are plain, and toString prints every field for logs.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Non-static inner class: each instance is bound to an enclosing UserInfoBean, and Java
     * serialization of it writes that bean too.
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
    private UserInfoModel user;

    @SerializedName("wx_nickname")
    private String wxNickName;

    @SerializedName("history_url")
    private String historyUrl;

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

    public UserInfoBean.TYUserInfo getTyUserInfo() {
        return tyUserInfo;
    }

    public void setTyUserInfo(UserInfoBean.TYUserInfo tyUserInfo) {
        this.tyUserInfo = tyUserInfo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setUser(UserInfoModel user) {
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

    @Override
    public String toString() {
        // The output begins with the text UserData{. user and dbInfo print through their own
        // toString. TYUserInfo does not override toString, so tyUserInfo prints as its class name,
        // an @ sign and a hex hash code. Null fields print as null, and string fields sit inside
        // single quotes, as in wxNickName='null'.
        return "UserData{" +
                "user=" + user +
                ", wxNickName='" + wxNickName + '\'' +
                ", historyUrl='" + historyUrl + '\'' +
                ", needBindWeChat=" + needBindWeChat +
                ", bindSign='" + bindSign + '\'' +
                ", birthday='" + birthday + '\'' +
                ", tyUserInfo=" + tyUserInfo +
                ", dbInfo=" + dbInfo +
                '}';
    }
}
