/*
 * Declares one parameterless request that emits a list of VideoListResponse.DataBean, the same
 * shape as VideoListrInteractor.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import io.reactivex.Observable;

import java.util.List;

public interface Real4KInteractor {
    Observable<List<VideoListResponse.DataBean>> requestVideoList();
}
