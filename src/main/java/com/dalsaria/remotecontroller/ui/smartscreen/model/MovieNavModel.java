package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the ranking page with its films.
 */
public class MovieNavModel implements Serializable {
    private Integer id;
    private String name;
    private List<RankMovieModel> list;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RankMovieModel> getList() {
        return list;
    }

    public void setList(List<RankMovieModel> list) {
        this.list = list;
    }
}
