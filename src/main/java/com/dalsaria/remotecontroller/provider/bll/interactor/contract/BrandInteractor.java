/*
 * Contract for brand data: one call fetches the full list of brand filter entries, the other one
 * brand model looked up by product id, both as RxJava Observables.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandFilterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * @des 品牌
 */

public interface BrandInteractor {
    Observable<List<BrandFilterModel>> requestBrand();

    Observable<BrandModel> requestBrandInfo(String productId);
}
