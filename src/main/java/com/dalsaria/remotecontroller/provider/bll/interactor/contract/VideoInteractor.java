/*
 * Contract for video calls: reporting playback progress, which completes without items, and
 * fetching a page of the video list.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.video.VideoDataModel;

import io.reactivex.Observable;

/**
 * @des 爆款视频
 */

public interface VideoInteractor {
    Observable<Void>requestVideoHistory(String token, int id, long playtime, long totalTime);

    Observable<VideoDataModel> requestVideoList(String token, int page);
}
