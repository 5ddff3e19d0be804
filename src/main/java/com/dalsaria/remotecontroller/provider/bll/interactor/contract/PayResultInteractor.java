/*
 * Declares one status lookup that takes an orderId and emits an OrderStatusModel asynchronously.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.order.OrderStatusModel;

import io.reactivex.Observable;

public interface PayResultInteractor {
    Observable<OrderStatusModel> requestPayResult(String orderId);
}
