/*
 * Asks the server for an order's payment status by trade number and returns the parsed status
 * model. The request runs on the network scheduler, and RxCompat.observableOnMain() is added after
 * the map, so the mapping is done before that switch.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.PayResultInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.order.OrderStatusModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.OrderStatusResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PayResultInteractorImpl extends BaseInteractor implements PayResultInteractor {

    //初始化网络请求类
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * The application singleton and its component must exist before this interactor is built.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Injects xRequestCreator during construction; requestPayResult depends on it.
     */
    public PayResultInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * The caller's trade number is sent as out_trade_no; no checkResponseDefault() is applied, so
     * any parsed reply's status is emitted.
     */
    @Override
    public Observable<OrderStatusModel> requestPayResult(String out_trade_nono) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykq/pay/getorderpaystatus"))
                .post()
                .addParameter("out_trade_no", out_trade_nono)
                .execute(OrderStatusResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(OrderStatusResponse::getOrderStatus)
                .compose(RxCompat.observableOnMain())
                ;
    }
}
