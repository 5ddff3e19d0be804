/*
 * Loads short-video content from two endpoints: a GET for the feed, unwrapped to its DataBean, and
 * a POST for one video's comments, returned as the whole response. Construction injects httpClient
 * through the AppContext component, which must already be set. Both chains compose
 * RxCompat.subscribeOnNet() right after execute.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoCommentResponse;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.ShortVideoResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import static com.dalsaria.remotecontroller.provider.dal.http.api.ApiUrl.withBaseUrl;

public class ShortVideoInteractor extends BaseInteractor implements ShortVideoApi {

    /**
     * Filled during constructor injection; ShortVideoMembersInjector can write it because both
     * classes share this package.
     */
    HttpRequestFactory httpClient;

    public ShortVideoInteractor() {
        getComponent().inject(this);
    }

    public ComponentApi getComponent() {
        return AppContext.getInstance().componentApi;
    }

    /**
     * The only request in this file sent with GET and no parameters.
     */
    @Override
    public io.reactivex.Observable<ShortVideoResponse.DataBean> getShortVideo() {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/home/freeStyle"))
                .get()
                .execute(ShortVideoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(ShortVideoInteractor::toFreeStyleData);
    }

    /**
     * A null getData() ends the stream with an error, as RxJava 2 map rejects null results.
     */
    private static ShortVideoResponse.DataBean toFreeStyleData(ShortVideoResponse response) throws Exception {
        return response.getData();
    }

    /**
     * The id goes out under the parameter name aid, and no map step follows, so callers receive
     * the full ShortVideoCommentResponse rather than only its data.
     */
    @Override
    public io.reactivex.Observable<ShortVideoCommentResponse> getShortVideoComments(int id) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/index/freeStyleCmt"))
                .addParameter("aid", id)
                .post()
                .execute(ShortVideoCommentResponse.class)
                .compose(RxCompat.subscribeOnNet());
    }

}
