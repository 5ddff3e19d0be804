/*
 * Reads device data from the web API: the user's saved position strings, and the IoT parameters
 * for a device model and ROM version. The constructor injects xRequestCreator from the
 * application's user interactor component, and both request methods use it. Each call builds a
 * POST, runs it on the network scheduler, passes it through the base class's default check and
 * maps out the response's data.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DeviceListInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CustomSettingAddResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.DeviceInfoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class DeviceListInteractorImpl extends BaseInteractor implements DeviceListInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public DeviceListInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * 获取位置
     */
    @Override
    public Observable<List<String>> requestDevicePosition(String token) {
        // Same endpoint, parameters and response type as
        // CustomSettingAddInteractorImpl.requestDevicePosition, so both send the same request for
        // a given token.
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/iot/getPositions"))
                .post()
                .addParameter("token", token)
                .execute(CustomSettingAddResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(customSettingAddResponse -> {
                    return customSettingAddResponse.getData();
                });
    }

    @Override
    public Observable<DeviceInfoModel> requestDeviceInfo(String deviceModel, String romVersion) {
        // The keys here are snake_case (device_model, rom_version), unlike the camelCase
        // deviceModel that BoxInteractorImpl sends. The result is the DeviceInfoModel under the
        // response's data.
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/iot/getIotParam"))
                .post()
                .addParameter("device_model", deviceModel)
                .addParameter("rom_version", romVersion)
                .execute(DeviceInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(customSettingAddResponse -> customSettingAddResponse.getData());
    }
}
