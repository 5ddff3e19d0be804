package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import java.io.Serializable;
import java.util.List;

/**
 * One tile of the VIP page's header rows.
 */
public class SameVipListModel implements Serializable {
    private String pic;
    private List<String> bg;
    private JumpConfig jumpConfig;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getBg() {
        return bg;
    }

    public void setBg(List<String> bg) {
        this.bg = bg;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }
}
