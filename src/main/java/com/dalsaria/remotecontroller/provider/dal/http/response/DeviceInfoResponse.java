package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceInfoModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

/**
 * Answer of an appliance detail request.
 */
public class DeviceInfoResponse extends BaseHttpResponse {
    private DeviceInfoModel data;

    public DeviceInfoModel getData() {
        return data;
    }
}
