package com.dalsaria.remotecontroller.provider.dal.http.entity.hot;

import java.util.List;

/**
 * One row of the older hot tab.
 */
public class HotModel {
    private int type;
    private String title;
    private String vodid;
    private String vip_info;
    private HotFilm hotFilm;
    private List<HotFilm> items;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVodid() {
        return vodid;
    }

    public void setVodid(String vodid) {
        this.vodid = vodid;
    }

    public String getVip_info() {
        return vip_info;
    }

    public void setVip_info(String vip_info) {
        this.vip_info = vip_info;
    }

    public void setHotFilm(HotFilm hotFilm) {
        this.hotFilm = hotFilm;
    }

    public List<HotFilm> getItems() {
        return items;
    }

    public static class HotFilm {
        private String image_url;
        private String film_id;

        public String getImage_url() {
            return image_url;
        }

        public String getFilm_id() {
            return film_id;
        }
    }
}
