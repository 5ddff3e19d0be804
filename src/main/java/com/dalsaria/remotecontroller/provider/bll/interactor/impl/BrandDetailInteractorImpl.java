/*
 * Fetches brand detail and the list of supported devices for a skill id over HTTP. Each call
 * builds a GET through the injected XRequestCreator on a URL that AppContext may rewrite, runs it
 * on the network scheduler, passes it through the base response check and maps the response to its
 * data.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandDetailInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDeviceModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.BrandDetailResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.BrandDeviceResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * @des 品牌详情
 */

public class BrandDetailInteractorImpl extends BaseInteractor implements BrandDetailInteractor {

    /**
     * Set by the user interactor component in the constructor; it stays null if injection does not
     * happen.
     */
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Injection happens here, so ProviderApplication's providerUserInteractorComponent must
     * already be set before any instance is created.
     */
    public BrandDetailInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<BrandDetailModel> requestBrandDetail(String skillId) {
        // checkResponseDefault is composed before map, so map only sees responses that this base
        // check lets through.
        return xRequestCreator.createRequest(AppContext.withHostOverride("https://m.duiopen.com/store/detail"))
                .get()
                .addParameter("skillId", skillId)
                .execute(BrandDetailResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(new Function<BrandDetailResponse, BrandDetailModel>() {
                    @Override
                    public BrandDetailModel apply(BrandDetailResponse brandDetailResponse) throws Exception {
                        // RxJava 2 forbids null from map, so a response whose data is null ends
                        // the stream with an error instead of emitting.
                        return brandDetailResponse.getData();
                    }
                });
    }

    @Override
    public Observable<List<BrandDeviceModel>> requestBrandDeviceList(String skillId) {
        // Only page 1 with a pageSize of 30 is requested, so a skill with more than 30 devices
        // returns just the first 30.
        return xRequestCreator.createRequest(AppContext.withHostOverride("https://m.duiopen.com/store/support/device"))
                .get()
                .addParameter("skillId", skillId)
                .addParameter("page", 1)
                .addParameter("pageSize", 30)
                .execute(BrandDeviceResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(new Function<BrandDeviceResponse, List<BrandDeviceModel>>() {
                    @Override
                    public List<BrandDeviceModel> apply(BrandDeviceResponse brandDeviceResponse) throws Exception {
                        // A null data object throws here, and the exception reaches the subscriber
                        // as an error.
                        return brandDeviceResponse.getData().getList();
                    }
                });
    }
}
