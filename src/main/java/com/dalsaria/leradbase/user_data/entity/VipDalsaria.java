/*
 * Serializable record of a VIP entry holding an id, a status, a user id string, an end date, extra
 * info and a picture string, plus int constants naming VIP types. The id and status getters turn a
 * missing boxed value into 0, while the string getters return each field as set.
 */
package com.dalsaria.leradbase.user_data.entity;

import java.io.Serializable;

/**
 * The type constants run from 1 to 4 and then 6 to 8; no constant has the value 5.
 */
public class VipDalsaria implements Serializable {

    /**
     * 视频
     */
    public static final int TYPE_ID_VIDEO = 1;
    /**
     * 体育
     */
    public static final int TYPE_ID_SPORT = 2;
    /**
     * 健身
     */
    public static final int TYPE_ID_FITNESS = 3;
    /**
     * 直播
     */
    public static final int TYPE_ID_LIVE = 4;
    /**
     * 当贝教育
     */
    public static final int TYPE_ID_DALSARIA_EDUCATION = 6;
    /**
     * 益方教育
     */
    public static final int TYPE_ID_YIFANG_EDUCATION = 7;

    /**
     * TBKT 教育
     */
    public static final int TYPE_ID_TBKT_EDUCATION = 8;

    /**
     * id and status are boxed so they can be absent; getId and getStatus report an absent value as
     * 0, which a caller cannot tell apart from a stored 0.
     */
    private Integer id;
    private Integer status;

    private String mlUserId;
    private String endDate;
    private String extraInfo;

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getId() {
        return null == id ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getStatus() {
        return null == status ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMlUserId() {
        return mlUserId;
    }

    public void setMlUserId(String mlUserId) {
        this.mlUserId = mlUserId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * endDate is not included in this text.
     */
    @Override
    public String toString() {
        return "VipDalsaria{" +
                "id=" + id +
                ", status=" + status +
                ", mlUserId='" + mlUserId + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
