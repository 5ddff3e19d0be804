package com.dalsaria.leradbase.user_data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user, stored in table `User` (see User_RORM). USER_NOT_LOGIN stands for no user:
 * id -1 and an empty token.
 */
public class User implements Serializable {
    public static final long NOT_LOGIN_ID = -1L;
    public static final User USER_NOT_LOGIN = new User(NOT_LOGIN_ID, "");

    Long userId;
    @SerializedName("nickname")
    String nickName;
    @SerializedName("headimgUrl")
    String avatarUrl;
    String wxToken;
    String vip;
    String mobile;
    Integer sex;
    String description;
    String city;
    String province;
    String country;
    String token;
    String osToken;

    public User() {
    }

    public User(Long userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public Long getUserId() {
        return userId;
    }

    /** The id, or NOT_LOGIN_ID when it is not set. */
    public long getUserIdDefaultNotLogin() {
        return userId == null ? NOT_LOGIN_ID : userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getWxToken() {
        return wxToken;
    }

    public void setWxToken(String wxToken) {
        this.wxToken = wxToken;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOsToken() {
        return osToken;
    }

    public void setOsToken(String osToken) {
        this.osToken = osToken;
    }
}
