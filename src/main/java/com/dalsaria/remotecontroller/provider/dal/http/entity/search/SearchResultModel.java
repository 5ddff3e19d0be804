package com.dalsaria.remotecontroller.provider.dal.http.entity.search;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.util.List;

/**
 * A page of search results; one result is also the detail part of a film.
 */
public class SearchResultModel {
    private List<SearchItemModel> list;
    private int totalPage;

    public List<SearchItemModel> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class SearchItemModel implements java.io.Serializable {
        private int id;
        private int cid;
        private String title;
        private String desc;
        private String img;
        private String hdImg;
        private List<String> tagImg;
        private String director;
        private String act;
        private String cat;
        private String drm;
        private int is_collect;
        private String downUrl;
        private String filmsize;
        private String source;
        private JumpConfig jumpConfig;
        private Sell sell;
        private List<Object> filmInfo;

        public int getId() {
            return id;
        }

        public int getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getHdImg() {
            return hdImg;
        }

        public List<String> getTagImg() {
            return tagImg;
        }

        public String getDirector() {
            return director;
        }

        public String getAct() {
            return act;
        }

        public String getCat() {
            return cat;
        }

        public String getDrm() {
            return drm;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getFilmsize() {
            return filmsize;
        }

        public String getSource() {
            return source;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }

        public Sell getSell() {
            return sell;
        }

        public List<Object> getFilmInfo() {
            return filmInfo;
        }
    }

    public static class Sell implements java.io.Serializable {
        private String pic;
        private JumpConfig jumpConfig;

        public String getPic() {
            return pic;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }
    }
}
