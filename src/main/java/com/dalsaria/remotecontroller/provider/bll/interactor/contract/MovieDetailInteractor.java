package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;

import io.reactivex.Observable;

public interface MovieDetailInteractor {
    Observable<String> requestDetail(int sourceType, String token, String userId, String movieId);

    /**
     * Overloads differ by argument types and order: this one emits a raw String, the (String, int)
     * one a MovieDetailModel.
     */
    Observable<String> requestMovieDetail(int sourceType, String userId, String movieId);

    Observable<MovieDetailModel> requestMovieDetail(String movieId, int source);

    Observable<CollectResultModel> requestCollectResult(String userId, int tvType, int pageIndex);
}
