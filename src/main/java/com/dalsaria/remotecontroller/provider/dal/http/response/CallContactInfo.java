/*
 * A contact entry used as a multi-item list row. @SerializedName maps snake_case keys such as
 * friend_id, user_id, is_self and is_register onto camelCase fields. getItemType returns type, so
 * the adapter can pick a layout for each entry. Several fields are one-way here: friendId and
 * avatar have setters but no getter, number has no setter, and userId has neither.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallContactInfo implements MultiItemEntity, Serializable {
    @SerializedName(value = "friend_id")
    private int friendId;
    @SerializedName(value = "user_id")
    private int userId;
    @SerializedName(value = "is_self")
    private String isSelf;
    @SerializedName(value = "is_register")
    private int isRegister;
    private String remark;
    private String number;
    private int type;
    private CallUserInfo friend;
    private String state;
    private String avatar;

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public CallUserInfo getFriend() {
        return friend;
    }

    public void setFriend(CallUserInfo friend) {
        this.friend = friend;
    }

    /**
     * type starts at 0 until setType is called, so an entry that was never typed reports item type
     * 0.
     */
    @Override
    public int getItemType() {
        return getType();
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
