package com.dalsaria.remotecontroller.provider.dal.http.entity.mine;

/**
 * One VIP product of /ykqapi/index/myVip.
 */
public class UserMyVipModel {
    private String title;
    private String pic;
    private String pic_no;
    private int status;
    private String status_text;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_no() {
        return pic_no;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }
}
