/*
 * Fetches the recommended film list with a GET and, on the main thread, converts the response data
 * into a typed list of VideoListResponse.DataBean. There is no checkResponseDefault step.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import io.reactivex.Observable;

import java.util.List;

public class FilmListApi extends BaseInteractor implements RecommendVideoListApi {

    /**
     * Assigned through FilmListApiInjector when the constructor calls inject.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public FilmListApi() {
        getAppComponent().inject(this);
    }

    /**
     * 获取推荐的视频列表
     */
    @Override
    public Observable<List<VideoListResponse.DataBean>> requestVideoList() {
        return http.createRequest(TyHosts.withBaseUrl("/ykqapi/film/getFilm"))
                .get()
                .execute(VideoListResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(this::parseFilmList);
    }



    /**
     * This is an instance method bound as this::parseFilmList, though it reads no instance state.
     */
    private List parseFilmList(VideoListResponse response) throws Exception {
        // The anonymous TypeToken subclass keeps the generic type List<DataBean>, which a plain
        // Class literal loses to erasure, so Gson builds DataBean elements rather than maps. The
        // data is first written back to JSON and then parsed with that type.
        return GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()),
                new TypeToken<List<VideoListResponse.DataBean>>() {
                }.getType());
    }
}
