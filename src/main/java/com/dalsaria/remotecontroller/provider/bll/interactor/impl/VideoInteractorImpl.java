/*
 * Sends playback history and fetches pages of the video list over HTTP, each through the injected
 * XRequestCreator on the network scheduler. The history call checks the response and then
 * completes without emitting. The list call maps the response straight to its data.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import android.text.TextUtils;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.video.VideoDataModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.VideoResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class VideoInteractorImpl extends BaseInteractor implements VideoInteractor {

    /**
     * Set from the user interactor component during construction.
     */
    @Inject
    XRequestCreator xRequestCreator;

    /**
     * Constructor injection requires ProviderApplication's providerUserInteractorComponent to be
     * set beforehand.
     */
    public VideoInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    @Override
    public Observable<Void> requestVideoHistory(String token, int id, long playtime, long totalTime) {
        // Sends id, the playtime as time and totalTime as totaltime, with a timeout of 3 seconds
        // and a retry count of 1 set on the request.
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/freehistory"))
                .setTimeoutSeconds(3L)
                .addParameter("token", token)
                .addParameter("id", id)
                .addParameter("time", playtime)
                .addParameter("totaltime", totalTime)
                .setRetryCount(1)
                .post()
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .flatMap(new Function<BaseHttpResponse, ObservableSource<? extends Void>>() {
                    @Override
                    public ObservableSource<? extends Void> apply(BaseHttpResponse baseHttpResponse) throws Exception {
                        // Observable.empty emits nothing and completes, so subscribers only get
                        // onComplete or onError and never an item.
                        return Observable.empty();
                    }
                });
    }

    @Override
    public Observable<VideoDataModel> requestVideoList(String token, int page) {
        return xRequestCreator.createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/index/freeStyle"))
                .addParameter("token", TextUtils.isEmpty(token) ? null : token)
                .addParameter("page", page)
                .addParameter("limit", 10)
                .post()
                .execute(VideoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(new Function<VideoResponse, VideoDataModel>() {
                    @Override
                    public VideoDataModel apply(VideoResponse videoResponse) throws Exception {
                        // No base check is composed, so the data is taken from whatever response
                        // arrives, and a null data field ends the stream with an error.
                        return videoResponse.getData();
                    }
                });
    }
}
