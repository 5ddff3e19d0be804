/*
 * Declares one request that yields the device list as an RxJava Observable.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;

import java.util.List;

public interface DeviceApi {
    io.reactivex.Observable<List<DBDeviceItem>> requestDevices();
}
