/*
 * A response extending BaseHttpResponse whose JSON "data" member, named explicitly by
 * @SerializedName, is read into an UpdateModel.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class UpdateResponse extends BaseHttpResponse {

    @SerializedName("data")
    private UpdateModel data;

    public UpdateModel getData() {
        return data;
    }
}
