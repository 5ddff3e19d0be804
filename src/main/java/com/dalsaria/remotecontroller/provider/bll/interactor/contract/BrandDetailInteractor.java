/*
 * Contract for brand detail lookups keyed by a skill id. One call yields the detail model and the
 * other the supported devices, each as an RxJava Observable.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDeviceModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * @des 品牌详情
 */

public interface BrandDetailInteractor {
    Observable<BrandDetailModel> requestBrandDetail(String skillId);

    Observable<List<BrandDeviceModel>> requestBrandDeviceList(String skillId);
}
