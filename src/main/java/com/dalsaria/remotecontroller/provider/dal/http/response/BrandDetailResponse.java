/*
 * Gson response envelope for a brand detail request: the JSON "data" object is read into a
 * BrandDetailModel, and the rest of the envelope is handled by BaseHttpResponse.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDetailModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class BrandDetailResponse extends BaseHttpResponse {

    @SerializedName("data")
    private BrandDetailModel data;

    public BrandDetailModel getData() {
        return data;
    }

    public void setData(BrandDetailModel data) {
        this.data = data;
    }


}
