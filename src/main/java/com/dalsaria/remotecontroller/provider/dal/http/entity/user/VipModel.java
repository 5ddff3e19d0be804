package com.dalsaria.remotecontroller.provider.dal.http.entity.user;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;

/**
 * One VIP entry of the box user centre.
 */
public class VipModel implements java.io.Serializable {
    private String title;
    private String subTitle;
    private String pic;
    private int isVip;
    private JumpConfig jumpConfig;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPic() {
        return pic;
    }

    public int getIsVip() {
        return isVip;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }
}
