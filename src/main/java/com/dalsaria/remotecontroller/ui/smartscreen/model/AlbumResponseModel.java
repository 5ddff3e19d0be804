package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Album (film topic) page: its rows and whether the user collected it.
 */
public class AlbumResponseModel implements Serializable {
    private int is_collect;
    private List<AlbumListModel> list;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<AlbumListModel> getList() {
        return list;
    }

    public void setList(List<AlbumListModel> list) {
        this.list = list;
    }
}
