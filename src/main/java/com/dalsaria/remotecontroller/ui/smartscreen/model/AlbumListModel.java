package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of an album (film topic) page; its type is handed to each item as ptype.
 */
public class AlbumListModel implements Serializable {
    private int type;
    private List<AlbumMovieModel> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AlbumMovieModel> getItems() {
        return items;
    }

    public void setItems(List<AlbumMovieModel> items) {
        this.items = items;
    }
}
