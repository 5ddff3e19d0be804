/*
 * Declares play record requests: a paged read by int page and a removal taking its ids as one
 * String.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;

public interface FavoriteApi {
    io.reactivex.Observable<UserCollectionModel> getPlayRecords(int page);
    io.reactivex.Observable<Boolean> removePlayRecords(String ids);
}
