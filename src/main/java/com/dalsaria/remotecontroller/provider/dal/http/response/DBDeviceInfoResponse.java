/*
 * A response extending BaseHttpResponse. The JSON "data" member is read into a DBDeviceFunModel,
 * with the key spelled out by @SerializedName.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.DBDeviceFunModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class DBDeviceInfoResponse extends BaseHttpResponse {

    @SerializedName("data")
    private DBDeviceFunModel data;

    public DBDeviceFunModel getData() {
        return data;
    }
}
