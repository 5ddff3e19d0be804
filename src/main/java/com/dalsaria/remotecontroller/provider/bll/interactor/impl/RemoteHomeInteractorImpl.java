/*
 * Downloads the body at a caller-given URL as a raw OkHttp ResponseBody on the network scheduler,
 * using the injected XRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.RemoteHomeInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class RemoteHomeInteractorImpl extends BaseInteractor implements RemoteHomeInteractor {

    //初始化网络请求类
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Requires the application singleton and its component before construction.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Fills xRequestCreator during construction; onSaveImg depends on it.
     */
    public RemoteHomeInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }


    /**
     * The URL is used as given, not built with WebApiConstants; the subscriber gets the raw OkHttp
     * body, which holds its connection until read or closed.
     */
    @Override
    public Observable<ResponseBody> onSaveImg(String url) {
        return xRequestCreator.createRequest(url).get()
                .execute(ResponseBody.class)

                .compose(RxCompat.subscribeOnNet())
                ;
    }


}
