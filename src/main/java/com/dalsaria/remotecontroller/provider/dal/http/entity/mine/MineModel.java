package com.dalsaria.remotecontroller.provider.dal.http.entity.mine;

/**
 * One entry of the mine page.
 */
public class MineModel {
    private int type;
    private int position;
    private int status;
    private String mark;
    private String markSub;
    private String url;
    private int iconRes;
    private int iconSmallRes;
    private int iconOpenedRes;
    private int iconOpenSmallRes;
    private String iconResString;
    private String iconOpenedResString;

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMarkSub(String markSub) {
        this.markSub = markSub;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconSmallRes(int iconSmallRes) {
        this.iconSmallRes = iconSmallRes;
    }

    public void setIconOpenedRes(int iconOpenedRes) {
        this.iconOpenedRes = iconOpenedRes;
    }

    public void setIconOpenSmallRes(int iconOpenSmallRes) {
        this.iconOpenSmallRes = iconOpenSmallRes;
    }

    public void setIconResString(String iconResString) {
        this.iconResString = iconResString;
    }

    public void setIconOpenedResString(String iconOpenedResString) {
        this.iconOpenedResString = iconOpenedResString;
    }
}
