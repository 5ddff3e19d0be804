/*
 * Maps a user-data JSON object through Gson field annotations: the nested userInfo and ty_userInfo
 * objects, a history URL, a WeChat binding flag, a bind sign and a WeChat nickname. A birthday is
 * also read under its own field name. Every field has a plain getter and setter, so callers get
 * whatever the response carried: null for an absent string or object key, or 0 for the int flag.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

import com.dalsaria.leradbase.user_data.entity.User;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserData implements Serializable {

    @SerializedName("userInfo")
    private User user;
    @SerializedName("ty_userInfo")
    private TYUserInfo tyUserInfo;
    /**
     * Has no annotation, so the JSON key is the field name itself.
     */
    private String birthday;
    @SerializedName("history_url")
    private String historyUrl;
    /**
     * Held as an int rather than a boolean, so whatever number the response sends is kept as is; a
     * missing key leaves 0.
     */
    @SerializedName("need_bind_wechat")
    private int needBindWeChat;
    @SerializedName("bind_sign")
    private String bindSign;
    @SerializedName("wx_nickname")
    private String wxNickName;

    public String getBindSign() {
        return bindSign;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public int getNeedBindWeChat() {
        return needBindWeChat;
    }

    public TYUserInfo getTyUserInfo() {
        return tyUserInfo;
    }

    public User getUser() {
        return user;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setBindSign(String bindSign) {
        this.bindSign = bindSign;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }

    public void setNeedBindWeChat(int needBindWeChat) {
        this.needBindWeChat = needBindWeChat;
    }

    public void setTyUserInfo(TYUserInfo tyUserInfo) {
        this.tyUserInfo = tyUserInfo;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * UserData, which Java serialization writes along with it. The annotations map the headimgUrl
     * and nickname keys onto the camel-case fields.
     */
    public class TYUserInfo implements Serializable {
        @SerializedName("headimgUrl")
        private String headImgUrl;
        @SerializedName("nickname")
        private String nickName;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
