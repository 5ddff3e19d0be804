/*
 * Declares a pay-order request and an ignore request; RxJava 2 forbids null items, so the
 * Observable<Void> from requestIgnore can only complete or fail.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;

import io.reactivex.Observable;

public interface WebInteractor {
    Observable<PayOrder> requestPayOrder(String userId, String orderId, String price4ForUUId, int type);

    Observable<Void> requestIgnore(String token);
}
