package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

/**
 * A player "strategy" card of /ykqapi/player/index.
 */
public class StrategyModel implements java.io.Serializable {
    private String title;
    private String update_time;
    private String bg_url;
    private String h5_link;

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getH5_link() {
        return h5_link;
    }
}
