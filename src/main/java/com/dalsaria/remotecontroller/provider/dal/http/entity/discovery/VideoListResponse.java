package com.dalsaria.remotecontroller.provider.dal.http.entity.discovery;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import java.util.List;

/**
 * Film sections of /ykqapi/film/getFilm: each section with its items.
 */
public class VideoListResponse extends BaseHttpResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
        private String title;
        private int type;
        private int pic_type;
        private List<ItemsBean> list;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getPic_type() {
            return pic_type;
        }

        public List<ItemsBean> getList() {
            return list;
        }
    }

    public static class ItemsBean implements java.io.Serializable {
        private int filmId;
        private String title;
        private String subTitle;
        private String imgUrl;
        private String tag;
        private String drm;
        private long fileSize;
        private JumpConfig jumpConfig;

        public int getFilmId() {
            return filmId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTag() {
            return tag;
        }

        public String getDrm() {
            return drm;
        }

        public long getFileSize() {
            return fileSize;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }
    }
}
