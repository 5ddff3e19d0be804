package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * The ranking page: its tabs.
 */
public class RankResponseModel implements Serializable {
    private List<MovieNavModel> nav;

    public List<MovieNavModel> getNav() {
        return nav;
    }

    public void setNav(List<MovieNavModel> nav) {
        this.nav = nav;
    }
}
