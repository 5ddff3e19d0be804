package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.SmartDeviceInfoModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

/**
 * Answer of an appliance detail request.
 */
public class DeviceInfoResponse extends BaseHttpResponse {
    private SmartDeviceInfoModel data;

    public SmartDeviceInfoModel getData() {
        return data;
    }
}
