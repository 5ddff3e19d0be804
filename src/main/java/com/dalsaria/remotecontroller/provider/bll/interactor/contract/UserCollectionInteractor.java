/*
 * Declares a paged collection list and a delete that takes its ids as one String, the same shape
 * as WatchRecordInteractor.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;

import io.reactivex.Observable;

public interface UserCollectionInteractor {
    Observable<UserCollectionModel> requestCollectionList(int page);

    Observable<Boolean> deleteCollection(String ids);
}
