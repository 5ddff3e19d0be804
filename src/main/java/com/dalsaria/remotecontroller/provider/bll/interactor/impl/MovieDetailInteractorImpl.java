/*
 * Wraps the film detail, generic asset detail, favourite toggle and play-record calls. Each method
 * posts form parameters through the injected XRequestCreator on the network scheduler, then either
 * returns a typed model or re-serialises the untyped data field to a JSON string for the caller to
 * parse. Only the generic detail call applies checkResponseDefault(); the rest pass through
 * whatever code the server sends.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.BaseResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.CollectResultResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.MovieDetailResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MovieDetailInteractorImpl extends BaseInteractor implements MovieDetailInteractor {

    //初始化网络请求类
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Needs the application singleton and its component to exist before this interactor is
     * constructed.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Fills xRequestCreator during construction; every request below reads that field.
     */
    public MovieDetailInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * No common check, so the data of a reply with a non-zero code is still mapped and handed on.
     */
    @Override
    public Observable<MovieDetailModel> requestMovieDetail(String token, int id) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/film_detail"))
                .addParameter("film_id", id)
                .addParameter("token",token)
                .post()
                .execute(MovieDetailResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(MovieDetailResponse::getData);
    }

    /**
     * Overload by parameter list: this one returns the data as a JSON string after
     * checkResponseDefault(), leaving parsing to the caller.
     */
    @Override
    public Observable<String> requestMovieDetail(int id, String type, String channelSign) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/detail"))
                .addParameter("id", id)
                .addParameter("type", type)
                .addParameter("vcode", channelSign)
                .post()
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(baseHttpResponse -> {
                    return GsonHelper.getGson().toJson(baseHttpResponse.getData());
                });
    }

    /**
     * rid and status are sent as integers; the favourite result model is taken from the reply
     * without the common check.
     */
    @Override
    public Observable<CollectResultModel> requestCollectResult(String token, int rid, int status) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/asset/collect"))
                .addParameter("token", token)
                .addParameter("rid", rid)
                .addParameter("status", status)
                .post()
                .execute(CollectResultResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(CollectResultResponse::getData);
    }

    /**
     * Here rid is a string, unlike the favourite call; the data comes back as raw JSON and the
     * reply code is not checked.
     */
    @Override
    public Observable<String> requestPlayRecordInfo(int id, String type, String rid, String pattern) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/user/playRecordInfo"))
                .post()
                .addParameter("id", id)
                .addParameter("type", type)
                .addParameter("rid", rid)
                .addParameter("pattern", pattern)
                .execute(BaseResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(baseHttpResponse -> {
                    return GsonHelper.getGson().toJson(baseHttpResponse.getData());
                });
    }

}
