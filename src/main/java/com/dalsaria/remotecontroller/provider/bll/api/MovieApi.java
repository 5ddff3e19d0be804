package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;

public interface MovieApi {
    io.reactivex.Observable<MovieDetailModel> getMovieDetail(String id, int zero);
    /**
     * dacId is a String, while id and movieId are both ints and can be swapped unnoticed.
     */
    io.reactivex.Observable<CollectResultModel> collectMovie(String dacId, int id, int movieId);
    io.reactivex.Observable<String> getMovieUrl(int movieId, String param, String resource);
}
