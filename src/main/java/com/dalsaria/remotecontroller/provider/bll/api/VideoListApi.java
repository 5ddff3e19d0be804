/*
 * Declares one no-argument request yielding the video list as VideoListResponse.DataBean entries.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public interface VideoListApi {
    io.reactivex.Observable<List<VideoListResponse.DataBean>> getVideoList();
}
