/*
 * Declares a paged watch-record list, emitted as UserCollectionModel, and a delete that takes its
 * ids as one String.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;

import io.reactivex.Observable;

public interface WatchRecordInteractor {
    Observable<UserCollectionModel> requestWatchRecordList(int pageIndex);

    Observable<Boolean> deleteWatchRecord(String ids);
}
