/*
 * A response extending BaseHttpResponse in which @SerializedName reads the JSON "data" member into
 * orderStatus, an OrderStatusModel with only a getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.order.OrderStatusModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class OrderStatusResponse extends BaseHttpResponse {

    @SerializedName("data")
    private OrderStatusModel orderStatus;

    public OrderStatusModel getOrderStatus() {
        return orderStatus;
    }
}
