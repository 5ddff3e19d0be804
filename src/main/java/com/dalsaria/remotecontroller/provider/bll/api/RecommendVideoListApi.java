/*
 * Declares one no-argument request yielding the list entries as VideoListResponse.DataBean
 * objects.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public interface RecommendVideoListApi {
    io.reactivex.Observable<List<VideoListResponse.DataBean>> requestVideoList();
}
