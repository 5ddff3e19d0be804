package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;
import java.util.List;

/**
 * An education course: its detail (sell: whether it is sold to VIPs) and its chapters.
 */
public class EducationResponseModel implements Serializable {
    private Detail detail;
    private List<Item> list;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public static class Detail implements Serializable {
        private String title;
        private Sell sell;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Sell getSell() {
            return sell;
        }

        public void setSell(Sell sell) {
            this.sell = sell;
        }
    }

    public static class Sell implements Serializable {
        private String pic;
        private JumpConfig jumpConfig;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(JumpConfig jumpConfig) {
            this.jumpConfig = jumpConfig;
        }
    }

    public static class Item implements Serializable {
        private String id;
        private String title;
        private Integer isFree;
        private Integer isPlaying;
        private JumpConfig jumpConfig;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getIsFree() {
            return isFree;
        }

        public void setIsFree(Integer isFree) {
            this.isFree = isFree;
        }

        public Integer getIsPlaying() {
            return isPlaying;
        }

        public void setIsPlaying(Integer isPlaying) {
            this.isPlaying = isPlaying;
        }

        public JumpConfig getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(JumpConfig jumpConfig) {
            this.jumpConfig = jumpConfig;
        }
    }
}
