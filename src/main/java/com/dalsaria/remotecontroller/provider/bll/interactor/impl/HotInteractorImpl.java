/*
 * Loads the hot content data: navigation tabs, the items under one tab, and paged asset lists.
 * Each method builds a POST through the injected XRequestCreator on a path formatted by
 * WebApiConstants, runs it on the network scheduler and maps the response to its data. None of
 * these calls composes checkResponseDefault.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotMoreResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.NavigationModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.HotMoreResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.HotResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.NavigationResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * @des 精彩
 */

public class HotInteractorImpl extends BaseInteractor implements HotInteractor {

    /**
     * Injected in the constructor from the user interactor component.
     */
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Needs ProviderApplication's providerUserInteractorComponent to be set already, or injection
     * cannot run.
     */
    public HotInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<List<HotModel>> requestHotByNavigation(String token, int navId) {
        // Sends token and navid; map receives the raw response because no base check is composed.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/getDataByNav"))
                .addParameter("token", token)
                .addParameter("navid", navId)
                .post()
                .execute(HotResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<HotResponse, List<HotModel>>() {
                    @Override
                    public List<HotModel> apply(HotResponse hotResponse) throws Exception {
                        // A null data object throws, and a null list is rejected by RxJava 2's
                        // map; either way the subscriber gets an error.
                        return hotResponse.getData().getList();
                    }
                });
    }

    @Override
    public Observable<HotMoreResultModel> requestHotByVoidId(int vodId, int page) {
        // The page number is passed through unchanged while pagesize is fixed at 20, so callers
        // page by number only.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/getAssetList"))
                .addParameter("vodid", vodId)
                .addParameter("page", page)
                .addParameter("pagesize", 20)
                .post()
                .execute(HotMoreResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<HotMoreResponse, HotMoreResultModel>() {
                    @Override
                    public HotMoreResultModel apply(HotMoreResponse hotMoreResponse) throws Exception {
                        // A null data field ends the stream with an error, because RxJava 2
                        // forbids nulls from map.
                        return hotMoreResponse.getData();
                    }
                });
    }

    @Override
    public Observable<List<NavigationModel>> requestHotNavigation() {
        // A parameterless POST; the result is the list inside the response data.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/nav"))
                .post()
                .execute(NavigationResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<NavigationResponse, List<NavigationModel>>() {
                    @Override
                    public List<NavigationModel> apply(NavigationResponse navigationResponse) throws Exception {
                        // A null data object or list here surfaces as an error on the stream.
                        return navigationResponse.getData().getList();
                    }
                });
    }
}
