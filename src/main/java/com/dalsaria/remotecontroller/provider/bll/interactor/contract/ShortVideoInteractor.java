/*
 * Declares a parameterless video request that emits a single ShortVideoResponse.DataBean rather
 * than a list, and a comment request keyed by an int aid.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoCommentResponse;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;

import io.reactivex.Observable;

public interface ShortVideoInteractor {
    Observable<ShortVideoResponse.DataBean> requestVideoList();

    Observable<ShortVideoCommentResponse> requestComment(int aid);
}
