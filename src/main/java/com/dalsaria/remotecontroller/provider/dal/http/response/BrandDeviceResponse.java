/*
 * Gson response envelope whose JSON "data" object becomes a BrandDeviceInnerResponseModel; the
 * rest of the envelope is handled by BaseHttpResponse.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDeviceInnerResponseModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class BrandDeviceResponse extends BaseHttpResponse {

    /**
     * The annotation pins the JSON key, so renaming the field does not change which key Gson
     * reads.
     */
    @SerializedName("data")
    private BrandDeviceInnerResponseModel data;

    public BrandDeviceInnerResponseModel getData() {
        return data;
    }

    public void setData(BrandDeviceInnerResponseModel data) {
        this.data = data;
    }


}
