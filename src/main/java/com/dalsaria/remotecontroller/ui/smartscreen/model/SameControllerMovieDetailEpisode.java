package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * An episode group (tab) or one episode of a movie detail page.
 */
public class SameControllerMovieDetailEpisode implements Serializable {
    private String name;
    private String desc;
    private int epNum;
    private int tag;
    private int isSelect;
    private List<SameControllerMovieDetailEpisode> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEpNum() {
        return epNum;
    }

    public void setEpNum(int epNum) {
        this.epNum = epNum;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public List<SameControllerMovieDetailEpisode> getItems() {
        return items;
    }

    public void setItems(List<SameControllerMovieDetailEpisode> items) {
        this.items = items;
    }
}
