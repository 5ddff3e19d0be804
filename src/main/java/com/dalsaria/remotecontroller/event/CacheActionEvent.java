package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;

/**
 * A tap on the 4K cache button of a movie detail, with its cache state.
 */
public class CacheActionEvent {
    private int cacheStatueNow;
    private MovieDetailModel movieDetailModel;

    public CacheActionEvent(int cacheStatueNow, MovieDetailModel movieDetailModel) {
        this.cacheStatueNow = cacheStatueNow;
        this.movieDetailModel = movieDetailModel;
    }

    public int getCacheStatueNow() {
        return cacheStatueNow;
    }

    public MovieDetailModel getMovieDetailModel() {
        return movieDetailModel;
    }
}
