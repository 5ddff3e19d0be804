/*
 * Reports a web-socket connection id and an online status to a server over HTTP, as RxJava
 * Observables of success flags. Both methods take a full URL from the caller, send a bearer token
 * and a client-type header, post the request and run it through RxCompat's network transformer.
 * They differ in how they surface a non-200 meta status. The XRequestCreator is injected in the
 * constructor from the application's user-interactor component.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallBaseResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WebSocketInteractorImpl extends BaseInteractor implements WebSocketInteractor {

    @Inject
    XRequestCreator xRequestCreator;

    public WebSocketInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<Boolean> requestUpdateWSID(String token, String url, String clientType,
                                                 String wsId) {
        // url is used as given rather than passed through WebApiConstants, and token is prefixed
        // with "Bearer " in the Authorization header.
        return xRequestCreator.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .addParameter("ws_id", wsId)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> {
                    if (response.getMeta().getStatus_code() == 200) {
                        return true;
                    } else {
                        // A non-200 status becomes an error. For example, status 401 with message
                        // m yields RxCompatException(401, url + "---" + m), so subscribers see
                        // onError rather than false.
                        throw new RxCompatException(response.getMeta().getStatus_code(), url + "---" + response.getMeta().getMessage());
                    }
                });
    }

    /**
     * Unlike requestUpdateWSID, a non-200 status emits false instead of an error.
     */
    @Override
    public Observable<Boolean> requestUploadUserOnLine(String token, String url, String clientType) {
        // Sends no body parameters; only the two headers identify the caller.
        return xRequestCreator.createRequest(url)
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("client-type", clientType)
                .post()
                .execute(CallBaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> response.getMeta().getStatus_code() == 200);
    }
}
