/*
 * Declares order creation with an int payType, and a token-only call whose Observable carries
 * Void.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;

public interface PayApi {
    io.reactivex.Observable<PayOrder> createOrder(String uId, String authId, String gpId, int payType);

    io.reactivex.Observable<Void> ignoreVipPush(String token);
}
