package com.dalsaria.remotecontroller.provider.dal.http.entity.user;

/**
 * Profile fields of a user.
 */
public class UserInfoModel implements java.io.Serializable {
    private String nickname;
    private String headimgUrl;
    private Integer sex;
    private String birthday;
    private String province;
    private String city;
    private String district;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
