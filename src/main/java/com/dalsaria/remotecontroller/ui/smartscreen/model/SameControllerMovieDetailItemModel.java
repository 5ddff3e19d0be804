package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;

/**
 * One tile of a movie detail row.
 */
public class SameControllerMovieDetailItemModel extends SameControllerMovieBaseModel {
    private String title;
    private String pic;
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

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }
}
