package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

/**
 * The grade the box shows on top of an education list.
 */
public class GradeTopModel implements Serializable {
    private int vodid;

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int vodid) {
        this.vodid = vodid;
    }
}
