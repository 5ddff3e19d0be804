/*
 * Declares one parameterless request that emits a list of DBDeviceItem through an RxJava
 * Observable.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;

import io.reactivex.Observable;

import java.util.List;

public interface DBDeviceListInteractor {
    Observable<List<DBDeviceItem>> requestDBDeviceList();
}
