/*
 * Creates pay orders and ignores VIP pushes over HTTP, returning RxJava Observables. The
 * constructor injects an XRequestCreator from the application's user-interactor component. Each
 * method builds a POST request to an endpoint formatted by WebApiConstants and composes RxCompat
 * transformers on the result.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.dalsaria.remotecontroller.provider.dal.http.response.PayOrderResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WebInteractorImpl extends BaseInteractor implements WebInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    public WebInteractorImpl() {
        // ProviderApplication's component must be set before construction.
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<PayOrder> requestPayOrder(String userId, String authId, String gpId, int payType) {

        // Posts the four values under lowercase parameter names and unwraps the PayOrder. Unlike
        // the other methods here, it also composes RxCompat.observableOnMain() after the map.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykq/pay/createOrder"))
                .post()
                .addParameter("userid", userId)
                .addParameter("authid", authId)
                .addParameter("gpid", gpId)
                .addParameter("pay_type", payType)
                .execute(PayOrderResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> response.getPayOrder())
                .compose(RxCompat.observableOnMain());
    }

    @Override
    public Observable<Void> requestIgnore(String token) {
        // The request is bounded by a 10-second timeout and 2 retries. The response body is
        // discarded because flatMap returns an empty Observable, so subscribers receive only
        // onComplete or onError and never an item, which matches the Void type.
        return xRequestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/ignoreVipPush"))
                .post()
                .setTimeoutSeconds(10L)
                .setRetryCount(2)
                .addParameter("token", token)
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .flatMap(baseResp -> {
                    return Observable.empty();
                });
    }
}
