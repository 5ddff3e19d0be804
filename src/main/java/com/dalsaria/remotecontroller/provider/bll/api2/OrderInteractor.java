/*
 * Looks up the payment status of one order by its out_trade_no through a POST to TyHosts and emits
 * the parsed OrderStatusModel. The constructor injects httpApi through the bll component before
 * getOrderStatus can use it.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.entity.order.OrderStatusModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.OrderStatusResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

public class OrderInteractor extends BaseInteractor implements OrderApi {

    /**
     * Set only by injection; getOrderStatus dereferences it, so a call made while it is null
     * throws a NullPointerException at createRequest.
     */
    HttpRequestFactory httpApi;

    /**
     * Returns the bll injection component rather than an event bus; the constructor injects
     * through it.
     */
    public ComponentApi getEventBus() {
        return AppContext.getInstance().bll;
    }

    public OrderInteractor() {
        getEventBus().inject(this);
    }

    /**
     * Reads getOrderStatus() rather than a data field; if that returns null, RxJava 2's map turns
     * it into a NullPointerException error.
     */
    private static OrderStatusModel extractOrderStatus(OrderStatusResponse response) throws Exception {
        return response.getOrderStatus();
    }

    @Override
    public io.reactivex.Observable<OrderStatusModel> getOrderStatus(String outTradeNo) {
        // Unlike the other calls here, observeOnMain() is applied after extractOrderStatus. Keep
        // it as the last step so it follows any mapping added later. No checkResponseDefault() is
        // applied, so a failing code still reaches extractOrderStatus.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykq/pay/getorderpaystatus"))
                .post()
                .addParameter("out_trade_no", outTradeNo)
                .execute(OrderStatusResponse.class)
                .compose(RxSchedulers.applySchedulers())
                .map(OrderInteractor::extractOrderStatus)
                .compose(RxCompat.observableOnMain());
    }
}
