/*
 * Fetches film detail, a film detail as JSON text, and collect-status changes from the TyHosts API
 * as RxJava observables. Each method builds a POST on the injected httpApi and parses the body
 * into a response class. It then composes RxSchedulers.applySchedulers() and maps the body to its
 * payload with a static extract helper. Only getMovieUrl composes checkResponseDefault() before
 * mapping. The constructor fills httpApi by injection, and all three calls share it.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CollectResultResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.MovieDetailResponse;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

public class AssetInteractor extends BaseInteractor implements MovieApi {

    /**
     * Has no initializer, and every request method dereferences it, so inject(this) or
     * AssetInteractorInjector must set it before any call.
     */
    HttpRequestFactory httpApi;

    /**
     * Despite the name, this returns the bll ComponentApi held by AppContext.getInstance(), which
     * the constructor uses for injection.
     */
    public ComponentApi getEventBus() {
        return AppContext.getInstance().bll;
    }

    public AssetInteractor() {
        getEventBus().inject(this);
    }

    /**
     * In RxJava 2 a map function that returns null makes the stream fail with a
     * NullPointerException, so a reply without data ends getMovieDetail with an error rather than
     * a null item.
     */
    private static MovieDetailModel extractMovieDetail(MovieDetailResponse response) throws Exception {
        return response.getData();
    }

    /**
     * Serializes the data back to JSON text with the adapted Gson, so callers get the payload as a
     * String whatever type it was parsed into.
     */
    private static String extractDetailString(BaseResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().toJson(response.getData());
    }

    private static CollectResultModel extractCollectResult(CollectResultResponse response) throws Exception {
        return response.getData();
    }

    @Override
    public io.reactivex.Observable<MovieDetailModel> getMovieDetail(String token, int movieId) {
        // No checkResponseDefault() is applied here, so a non-zero code still reaches
        // extractMovieDetail.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/asset/film_detail")).addParameter("film_id", movieId).addParameter("token", token).post().execute(MovieDetailResponse.class).compose(RxSchedulers.applySchedulers()).map(AssetInteractor::extractMovieDetail);
    }

    @Override
    public io.reactivex.Observable<String> getMovieUrl(int id, String type, String vcode) {
        // The data comes back as a JSON string.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/asset/detail")).addParameter("id", id).addParameter("type", type).addParameter("vcode", vcode).post().execute(BaseResponse.class).compose(RxSchedulers.applySchedulers()).compose(checkResponseDefault()).map(AssetInteractor::extractDetailString);
    }

    @Override
    public io.reactivex.Observable<CollectResultModel> collectMovie(String token, int rid, int status) {
        // No checkResponseDefault() is applied, so a non-zero code still reaches
        // extractCollectResult.
        return httpApi.createRequest(TyHosts.withBaseUrl("/ykqapi/asset/collect")).addParameter("token", token).addParameter("rid", rid).addParameter("status", status).post().execute(CollectResultResponse.class).compose(RxSchedulers.applySchedulers()).map(AssetInteractor::extractCollectResult);
    }
}
