package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;

public interface FavoriteApi {
    /**
     * Has the same shapes as UserCollectionApi, and both work on UserCollectionModel.
     */
    io.reactivex.f<UserCollectionModel> getFavorites(int index);
    io.reactivex.f<Boolean> removeFavorite(String ids);
}
