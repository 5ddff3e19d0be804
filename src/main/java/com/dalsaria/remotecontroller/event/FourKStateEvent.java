package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;

/**
 * The box reported the 4K cache state of one film.
 */
public class FourKStateEvent {
    private FourKFilmModel fourKFilmModel;

    public FourKStateEvent(FourKFilmModel fourKFilmModel) {
        this.fourKFilmModel = fourKFilmModel;
    }

    public FourKFilmModel getFourKFilmModel() {
        return fourKFilmModel;
    }
}
