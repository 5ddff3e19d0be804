/*
 * A response extending BaseHttpResponse; @SerializedName maps the JSON "data" member onto
 * payOrder, a PayOrder exposed by a getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class PayOrderResponse extends BaseHttpResponse {

    @SerializedName("data")
    private PayOrder payOrder;

    public PayOrder getPayOrder() {
        return payOrder;
    }
}
