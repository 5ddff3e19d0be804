package com.dalsaria.remotecontroller.provider.dal.http.entity.hot;

import java.util.List;

/**
 * One row of the older hot tab.
 */
public class HotModel {
    private int type;
    private String title;
    private int vodid;
    private VipInfo vip_info;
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

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
    }

    public VipInfo getVip_info() {
        return vip_info;
    }

    public HotFilm getHotFilm() {
        return hotFilm;
    }

    public void setHotFilm(HotFilm hotFilm) {
        this.hotFilm = hotFilm;
    }

    public List<HotFilm> getItems() {
        return items;
    }

    public static class HotFilm {
        private String image_url;
        private int film_id;
        private String title;
        private String pic;
        private Extra extra;

        public String getImage_url() {
            return image_url;
        }

        public int getFilm_id() {
            return film_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public Extra getExtra() {
            return extra;
        }
    }

    public static class Extra {
        private float score;
        private String tag;
        private String tagColor;

        public float getScore() {
            return score;
        }

        public String getTag() {
            return tag;
        }

        public String getTagColor() {
            return tagColor;
        }
    }

    public static class VipInfo {
        private int status;
        private String endtime;
        private String vip_url;

        public int getStatus() {
            return status;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getVip_url() {
            return vip_url;
        }
    }
}
