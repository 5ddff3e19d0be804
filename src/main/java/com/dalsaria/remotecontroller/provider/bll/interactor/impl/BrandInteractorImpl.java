/*
 * Fetches the brand list and a single brand model over HTTP through the injected XRequestCreator.
 * Both calls run on the network scheduler and map the response to its data. Only the single-brand
 * lookup passes through the base response check.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandFilterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.BrandListResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.BrandResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * @des 品牌
 */

public class BrandInteractorImpl implements BrandInteractor {


    /**
     * Filled from the user interactor component during construction.
     */
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Injection happens in the constructor, so the user interactor component must already exist on
     * ProviderApplication.
     */
    public BrandInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<List<BrandFilterModel>> requestBrand() {
        // A GET on the base web API path with no parameters. No response check is composed, so map
        // receives the response as it arrives.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/skip/iot/getBrands"))
                .get()
                .execute(BrandListResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<BrandListResponse, List<BrandFilterModel>>() {
                    @Override
                    public List<BrandFilterModel> apply(BrandListResponse brandListResponse) throws Exception {
                        return brandListResponse.getData();
                    }
                });
    }

    @Override
    public Observable<BrandModel> requestBrandInfo(String productId) {
        // A POST with product_id and no_encrypt set to the string "1".
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/skip/iot/getShrotLink"))
                .post()
                .addParameter("product_id", productId)
                .addParameter("no_encrypt", "1")
                .execute(BrandResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(BaseInteractor.checkResponseDefault())
                .map(new Function<BrandResponse, BrandModel>() {
                    @Override
                    public BrandModel apply(BrandResponse brandResponse) throws Exception {
                        // RxJava 2 turns a null returned from map into an error on the stream.
                        return brandResponse.getData();
                    }
                });
    }
}
