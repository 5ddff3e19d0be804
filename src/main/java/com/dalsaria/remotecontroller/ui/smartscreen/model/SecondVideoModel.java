package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;
import java.util.List;

/**
 * One tile of a second-level, VIP or user-centre row.
 */
public class SecondVideoModel implements MultiItemEntity, Serializable {
    /**
     * The view type is the type of the row the item came in (pType); 0 until set.
     */
    @Override
    public int getItemType() {
        return pType == null ? 0 : pType;
    }

    private String title;
    private String subTitle;
    private String pic;
    private String img;
    private String focBg;
    private String tips;
    private int status;
    private Integer pType;
    private Button button;
    private List<Song> songs;
    private JumpConfig jumpConfig;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFocBg() {
        return focBg;
    }

    public void setFocBg(String focBg) {
        this.focBg = focBg;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getpType() {
        return pType;
    }

    public void setpType(Integer pType) {
        this.pType = pType;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public static class Button implements Serializable {
        private String startColor;
        private String endColor;

        public String getStartColor() {
            return startColor;
        }

        public void setStartColor(String startColor) {
            this.startColor = startColor;
        }

        public String getEndColor() {
            return endColor;
        }

        public void setEndColor(String endColor) {
            this.endColor = endColor;
        }
    }

    public static class Song implements Serializable {
        private String rank;
        private String songName;
        private String singerName;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }
    }
}
