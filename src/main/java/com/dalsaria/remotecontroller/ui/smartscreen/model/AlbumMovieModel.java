package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;

/**
 * One film of an album row.
 */
public class AlbumMovieModel extends BaseModel implements MultiItemEntity {
    /**
     * The view type is the type of the row the item came in (ptype).
     */
    @Override
    public int getItemType() {
        return ptype;
    }

    private String title;
    private String pic;
    private String bg;
    private int ptype;
    private Extra extra;
    private JumpConfig jumpConfig;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public static class Extra implements Serializable {
        private float score;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
