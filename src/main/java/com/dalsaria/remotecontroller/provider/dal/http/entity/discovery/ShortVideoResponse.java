package com.dalsaria.remotecontroller.provider.dal.http.entity.discovery;

import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import java.util.List;

/**
 * Short videos of /ykqapi/home/freeStyle.
 */
public class ShortVideoResponse extends BaseHttpResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements java.io.Serializable {
            private int filmId;
            private String filmName;
            private String title;
            private String pic;
            private String videoUrl;

            public int getFilmId() {
                return filmId;
            }

            public String getFilmName() {
                return filmName;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
