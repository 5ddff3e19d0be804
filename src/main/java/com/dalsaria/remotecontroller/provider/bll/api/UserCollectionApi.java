package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;

public interface UserCollectionApi {
    /**
     * Ids go in as one String, while reads take an int page.
     */
    io.reactivex.Observable<Boolean> requestDeleteCollection(String ids);
    io.reactivex.Observable<UserCollectionModel> requestUserCollection(int page);
}
