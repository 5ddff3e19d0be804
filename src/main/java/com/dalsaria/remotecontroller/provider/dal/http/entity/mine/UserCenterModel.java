package com.dalsaria.remotecontroller.provider.dal.http.entity.mine;

/**
 * VIP states of the user centre (/ykqapi/index/mylist).
 */
public class UserCenterModel {
    private VipItem yshy;
    private VipItem jyhy;
    private VipItem jshy;

    public VipItem getYshy() {
        return yshy;
    }

    public VipItem getJyhy() {
        return jyhy;
    }

    public VipItem getJshy() {
        return jshy;
    }

    public static class VipItem {
        private int status;
        private String sub_title;
        private String url;

        public int getStatus() {
            return status;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getUrl() {
            return url;
        }
    }
}
