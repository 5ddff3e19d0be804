package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceInfoModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * requestDeviceInfo takes the device model and ROM version; requestDevicePosition only the token.
 */
public interface DeviceListInteractor {
    Observable<DeviceInfoModel> requestDeviceInfo(String deviceModel, String romVersion);

    Observable<List<String>> requestDevicePosition(String token);
}
