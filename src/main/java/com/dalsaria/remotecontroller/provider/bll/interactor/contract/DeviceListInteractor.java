package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceInfoModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Both requests take appKey; only requestDeviceInfo also needs the token.
 */
public interface DeviceListInteractor {
    Observable<DeviceInfoModel> requestDeviceInfo(String token, String appKey);

    Observable<List<String>> requestBindBrand(String appKey);
}
