/*
 * Fetches one fixed film list and returns it as a typed list of VideoListResponse.DataBean. The
 * request posts on the network scheduler, then Gson re-parses the response data with a full
 * generic type so each element becomes a DataBean.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.Real4KInteractor;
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

public class Real4KInteractorImpl extends BaseInteractor implements Real4KInteractor {

    /**
     * Set by the constructor's injection; null before that.
     */
    @Inject XRequestCreator xRequestCreator;

    /**
     * Needs the application singleton and its component to exist at construction time.
     */
    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /**
     * Injection fills xRequestCreator here; requestVideoList relies on it.
     */
    public Real4KInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<List<VideoListResponse.DataBean>> requestVideoList() {
        // navid is always 4 here, and no checkResponseDefault() is applied to the reply.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/film/getFilm"))
                .addParameter("navid", 4)
                .post()
                .execute(VideoListResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> GsonHelper.getGson()
                        .fromJson(GsonHelper.getGson().toJson(response.getData()),
                                new TypeToken<List<VideoListResponse.DataBean>>() {
                        }.getType()));
    }
}
