/*
 * Declares short video requests: one no-argument fetch yielding a single
 * ShortVideoResponse.DataBean, and a comments fetch keyed by an int id.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoCommentResponse;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;

public interface ShortVideoApi {
    io.reactivex.Observable<ShortVideoResponse.DataBean> getShortVideo();
    io.reactivex.Observable<ShortVideoCommentResponse> getShortVideoComments(int id);
}
