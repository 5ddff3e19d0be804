/*
 * Two calls to the web API. One is a GET with no parameters that emits the data part of a
 * ShortVideoResponse. The other is a POST that emits the whole ShortVideoCommentResponse without
 * unwrapping it. Both apply RxCompat.subscribeOnNet, and their XRequestCreator is injected in the
 * constructor from the application's ProviderUserInteractorComponent.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ShortVideoInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoCommentResponse;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ShortVideoInteractorImpl extends BaseInteractor implements ShortVideoInteractor {

    /**
     * Set by the constructor; building a request before that would dereference null.
     */
    @Inject
    XRequestCreator requestCreator;


    public ShortVideoInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Uses get() instead of post(), sends no parameters and maps to the DataBean as is.
     */
    @Override
    public Observable<ShortVideoResponse.DataBean> requestVideoList() {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/home/freeStyle"))
                .get()
                .execute(ShortVideoResponse.class)
                .compose(RxCompat.<ShortVideoResponse>subscribeOnNet())
                .map(response -> response.getData());
    }

    /**
     * Posts aid and returns the full response object, so callers read its fields themselves.
     */
    @Override
    public Observable<ShortVideoCommentResponse> requestComment(int aid) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/freeStyleCmt"))
                .addParameter("aid", aid)
                .post()
                .execute(ShortVideoCommentResponse.class)
                .compose(RxCompat.<ShortVideoCommentResponse>subscribeOnNet());
    }
}
