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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkSub() {
        return markSub;
    }

    public void setMarkSub(String markSub) {
        this.markSub = markSub;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconSmallRes() {
        return iconSmallRes;
    }

    public void setIconSmallRes(int iconSmallRes) {
        this.iconSmallRes = iconSmallRes;
    }

    public int getIconOpenedRes() {
        return iconOpenedRes;
    }

    public void setIconOpenedRes(int iconOpenedRes) {
        this.iconOpenedRes = iconOpenedRes;
    }

    public int getIconOpenSmallRes() {
        return iconOpenSmallRes;
    }

    public void setIconOpenSmallRes(int iconOpenSmallRes) {
        this.iconOpenSmallRes = iconOpenSmallRes;
    }

    public String getIconResString() {
        return iconResString;
    }

    public void setIconResString(String iconResString) {
        this.iconResString = iconResString;
    }

    public String getIconOpenedResString() {
        return iconOpenedResString;
    }

    public void setIconOpenedResString(String iconOpenedResString) {
        this.iconOpenedResString = iconOpenedResString;
    }
}
