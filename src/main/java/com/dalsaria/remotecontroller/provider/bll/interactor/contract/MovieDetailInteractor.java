/*
 * Declares two requestMovieDetail overloads that differ in result: the one taking id, type and
 * channelSign emits a raw String, while the one taking token and id emits a parsed
 * MovieDetailModel.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;

import io.reactivex.Observable;

public interface MovieDetailInteractor {
    Observable<String> requestPlayRecordInfo(int id, String type, String rid, String pattern);

    Observable<String> requestMovieDetail(int id, String type, String channelSign);

    Observable<MovieDetailModel> requestMovieDetail(String token, int id);

    Observable<CollectResultModel> requestCollectResult(String token, int rid, int status);
}
