package com.dalsaria.remotecontroller.ui.detail.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;

/**
 * One row of the movie detail list. The view type picks the holder (getCode is what
 * MovieDetailRecyclerView reads); position is the index into the model's list that the row shows.
 */
public class MovieDetailItemVM extends VM<MovieDetailModel> {
    private int viewType = -1;
    private String title;
    private int position;
    private boolean collected;
    private boolean showXLogo;
    private int cacheStatus;

    public MovieDetailItemVM(MovieDetailModel model) {
        super(model);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int getCode() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return position;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isShowXLogo() {
        return showXLogo;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }
}
