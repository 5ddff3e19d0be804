/*
 * Contract for the hot content screens: the navigation list, the items for one navigation id (with
 * a token), and paged asset results for one vod id. Every call returns an RxJava Observable.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotMoreResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.NavigationModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * @des 精彩
 */

public interface HotInteractor {
    Observable<HotMoreResultModel> requestHotByVoidId(int vodId, int page);
    Observable<List<HotModel>> requestHotByNavigation(String token, int navId);
    Observable<List<NavigationModel>> requestHotNavigation();
}
