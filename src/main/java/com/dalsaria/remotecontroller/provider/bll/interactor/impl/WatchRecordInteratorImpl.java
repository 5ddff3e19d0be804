/*
 * Reads and deletes the user's play records over HTTP and returns RxJava Observables. The
 * constructor injects an XRequestCreator through the application's user-interactor component. Each
 * method then builds a POST request, runs it through RxCompat's network transformer and maps the
 * response to either a model or a success flag.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WatchRecordInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserCollectionResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WatchRecordInteratorImpl extends BaseInteractor implements WatchRecordInteractor {
    @Inject
    XRequestCreator xRequestCreator;
    public WatchRecordInteratorImpl() {
        // ProviderApplication's component must be set before construction, because both request
        // methods dereference xRequestCreator.
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<UserCollectionModel> requestWatchRecordList(int pageIndex) {
        // Sends the page index as the "page" parameter and emits only the response's data model,
        // so callers never see the response wrapper.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykq/user/playRecordList"))
                .post()
                .addParameter("page", pageIndex)
                .execute(UserCollectionResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(userCollectionResponse -> userCollectionResponse.getData());
    }

    @Override
    public Observable<Boolean> deleteWatchRecord(String ids) {
        // Success depends only on a code of 0: any other code, for example 1, emits false rather
        // than an error.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykq/user/delPlayRecord"))
                .addParameter("ids", ids)
                .post().
                        execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> response.getCode() == 0);
    }
}
