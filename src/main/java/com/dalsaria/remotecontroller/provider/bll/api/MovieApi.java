package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;

public interface MovieApi {
    io.reactivex.Observable<MovieDetailModel> getMovieDetail(String token, int movieId);
    /**
     * token is a String, while rid and status are both ints and can be swapped unnoticed.
     */
    io.reactivex.Observable<CollectResultModel> collectMovie(String token, int rid, int status);
    io.reactivex.Observable<String> getMovieUrl(int id, String type, String vcode);
}
