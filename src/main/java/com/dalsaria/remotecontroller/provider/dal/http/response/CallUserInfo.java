package com.dalsaria.remotecontroller.provider.dal.http.response;

/**
 * The user of the call and meeting services (/v100/user/vendor_login and others).
 */
public class CallUserInfo implements java.io.Serializable {
    private String token;
    private String userId;
    private String dbId;
    private String dbid;
    private String mobile;
    private String phone;
    private String nickname;
    private String nickName;
    private String remark;
    private String avatar;
    private String avatarUrl;
    private String headImgUrl;
    private String meetingToken;
    private String meetingUserId;
    private String tvUserId;
    private String accountId;
    private String accessToken;
    private String callId;
    private String callDeviceId;
    private String callData;
    private String userCallInfo;
    private CallContactInfo contactInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getDbId() {
        return dbId;
    }

    public String getDbid() {
        return dbid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMeetingToken() {
        return meetingToken;
    }

    public void setMeetingToken(String meetingToken) {
        this.meetingToken = meetingToken;
    }

    public String getMeetingUserId() {
        return meetingUserId;
    }

    public String getTvUserId() {
        return tvUserId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCallId() {
        return callId;
    }

    public String getCallDeviceId() {
        return callDeviceId;
    }

    public String getCallData() {
        return callData;
    }

    public void setCallData(String callData) {
        this.callData = callData;
    }

    public String getUserCallInfo() {
        return userCallInfo;
    }

    public void setUserCallInfo(String userCallInfo) {
        this.userCallInfo = userCallInfo;
    }

    public CallContactInfo getContactInfo() {
        return contactInfo;
    }
}
