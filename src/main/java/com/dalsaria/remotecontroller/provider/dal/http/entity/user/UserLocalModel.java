package com.dalsaria.remotecontroller.provider.dal.http.entity.user;

import java.util.List;

/**
 * The user's profile as /ykqapi/user/getuserinfo returns it.
 */
public class UserLocalModel implements java.io.Serializable {
    private String nickname;
    private String headimgUrl;
    private Integer sex;
    private String birthday;
    private String province;
    private String city;
    private String district;
    private List<VipModel> vip;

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

    public List<VipModel> getVip() {
        return vip;
    }
}
