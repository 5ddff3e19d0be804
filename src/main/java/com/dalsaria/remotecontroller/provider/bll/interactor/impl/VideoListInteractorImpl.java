/*
 * Fetches the film list from the /ykqapi/film/getFilm endpoint as an RxJava Observable of typed
 * data entries. The constructor injects the XRequestCreator through the application's
 * user-interactor component. requestVideoList then uses it to build a GET request, applies
 * RxCompat's network transformer and reshapes the response payload into a list.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoListrInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class VideoListInteractorImpl extends BaseInteractor implements VideoListrInteractor {
    @Inject
    XRequestCreator xRequestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public VideoListInteractorImpl() {
        // ProviderApplication.getInstance() must already hold providerUserInteractorComponent when
        // this runs, because requestVideoList relies on the field being filled.
        getProviderUserInteractorComponent().inject(this);
    }
    @Override
    public Observable<List<VideoListResponse.DataBean>> requestVideoList() {
        // The data is written back to JSON and parsed again with a TypeToken, which keeps the
        // List<DataBean> element type that erasure would drop; null data parses to null, and
        // RxJava 2's map reports that as an error.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/film/getFilm")).get().execute(VideoListResponse.class)
                .compose(RxCompat.subscribeOnNet()).map(videoListResponse-> { return GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(videoListResponse.getData()), new TypeToken<List<VideoListResponse.DataBean>>() {
        }.getType());
        });
    }
}
