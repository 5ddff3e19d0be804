package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

/**
 * What the box plays now: film id, episode and play rate.
 */
public class PlayCurrentModel implements Serializable {
    private Long id;
    private String epNum;
    private String curPlayRate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEpNum() {
        return epNum;
    }

    public void setEpNum(String epNum) {
        this.epNum = epNum;
    }

    public String getCurPlayRate() {
        return curPlayRate;
    }

    public void setCurPlayRate(String curPlayRate) {
        this.curPlayRate = curPlayRate;
    }
}
