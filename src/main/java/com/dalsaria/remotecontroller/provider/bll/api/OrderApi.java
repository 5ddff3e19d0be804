/*
 * Declares one request that yields an order's status for a String id.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.order.OrderStatusModel;

public interface OrderApi {
    io.reactivex.Observable<OrderStatusModel> getOrderStatus(String id);
}
