package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import java.util.List;

/**
 * The box reported its 4K cache list.
 */
public class FourKCacheListEvent {
    private List<FourKFilmModel> fourKFilmModelList;

    public FourKCacheListEvent(List<FourKFilmModel> fourKFilmModelList) {
        this.fourKFilmModelList = fourKFilmModelList;
    }

    public List<FourKFilmModel> getFourKFilmModelList() {
        return fourKFilmModelList;
    }
}
