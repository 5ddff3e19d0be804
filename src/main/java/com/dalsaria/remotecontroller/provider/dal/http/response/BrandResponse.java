/*
 * Gson response envelope whose JSON "data" object becomes a single BrandModel, with the rest of
 * the envelope handled by BaseHttpResponse.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class BrandResponse extends BaseHttpResponse {

    @SerializedName("data")
    private BrandModel data;

    public BrandModel getData() {
        return data;
    }

    public void setData(BrandModel data) {
        this.data = data;
    }


}
