/*
 * A response extending BaseHttpResponse. The JSON "data" member fills ossAuthModel through
 * @SerializedName, because the field name differs from the key.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class OSSAuthResponse extends BaseHttpResponse {

    @SerializedName("data")
    private OSSAuthModel ossAuthModel;

    public OSSAuthModel getOssAuthModel() {
        return ossAuthModel;
    }
}
