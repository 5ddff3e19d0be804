/*
 * Two POST calls to the web API that emit typed models rather than JSON strings. Each executes
 * into its own response class, applies RxCompat.subscribeOnNet and maps to that response's
 * getData(). The XRequestCreator is injected in the constructor from the application's
 * ProviderUserInteractorComponent, which must exist before an instance is created.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SearchInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CollectResultResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.SearchResultResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SearchInteractorImpl extends BaseInteractor implements SearchInteractor {

    /**
     * Null until the constructor's inject call completes.
     */
    @Inject
    XRequestCreator requestCreator;

    public SearchInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Sends token, keyword and page, with the parameters added before post() is called. The map
     * emits the SearchResultModel as returned, so a null data field makes RxJava's map fail the
     * stream with an error.
     */
    @Override
    public Observable<SearchResultModel> requestSearchResult(String token, String keyword, int page) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/searchData"))
                .addParameter("token", token)
                .addParameter("keyword", keyword)
                .addParameter("page", page)
                .post()
                .execute(SearchResultResponse.class)
                .compose(RxCompat.<SearchResultResponse>subscribeOnNet())
                .map(response -> response.getData());
    }

    /**
     * Posts token, rid and status, with status forwarded as an int and no range check, and emits
     * the CollectResultModel from the response.
     */
    @Override
    public Observable<CollectResultModel> requestCollectResult(String token, int rid, int status) {
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/collect"))
                .addParameter("token", token)
                .addParameter("rid", rid)
                .addParameter("status", status)
                .post()
                .execute(CollectResultResponse.class)
                .compose(RxCompat.<CollectResultResponse>subscribeOnNet())
                .map(response -> response.getData());
    }
}
