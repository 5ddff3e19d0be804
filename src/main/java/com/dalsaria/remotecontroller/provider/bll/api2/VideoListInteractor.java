/*
 * Fetches one fixed video list from the getFilm endpoint and rebuilds its data as a typed list.
 * getVideoList always sends navid 4, executes the request as VideoListResponse, composes
 * RxCompat.subscribeOnNet() and converts the payload with toVideoList. httpClient is injected in
 * the constructor through the AppContext component, which must already exist.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import java.util.List;

import static com.dalsaria.remotecontroller.provider.dal.http.api.ApiUrl.withBaseUrl;

public class VideoListInteractor extends BaseInteractor implements VideoListApi {

    HttpRequestFactory httpClient;

    public ComponentApi getComponent() {
        return AppContext.getInstance().componentApi;
    }

    public VideoListInteractor() {
        getComponent().inject(this);
    }

    @Override
    public io.reactivex.Observable<List<VideoListResponse.DataBean>> getVideoList() {
        // No caller input reaches this request; navid is fixed here, so a different list needs a
        // code change.
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/film/getFilm"))
                .addParameter("navid", 4)
                .post()
                .execute(VideoListResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(this::toVideoList);
    }

    /**
     * Serializes getData() to JSON and parses it back with a TypeToken for List<DataBean>, so
     * whatever shape getData() holds becomes a list of DataBean objects; the raw List return type
     * lets the result fit the generic map. A parse failure throws and reaches subscribers as
     * onError.
     */
    private List toVideoList(VideoListResponse response) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(
                GsonProvider.getAdaptedGson().toJson(response.getData())
                ,
                new TypeToken<List<VideoListResponse.DataBean>>() {
                }.getType()
        );
    }

}
