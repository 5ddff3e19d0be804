package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

/**
 * The screenshot the box uploaded.
 */
public class ScreenShotModel implements java.io.Serializable {
    private String url;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
