package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One row of a movie detail page; its items are read again by the row's holder.
 */
public class SameControllerMovieDetailLineModel<T> extends SameControllerMovieBaseModel implements MultiItemEntity {
    private List<T> items;
    private int isCollect;
    private boolean useThisCollect;

    @Override
    public int getItemType() {
        return getType();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isUseThisCollect() {
        return useThisCollect;
    }

    public void setUseThisCollect(boolean useThisCollect) {
        this.useThisCollect = useThisCollect;
    }
}
