/*
 * Lists and deletes the user's play records through the FavoriteApi interface, reusing
 * UserCollectionResponse and UserCollectionModel. Both calls are POSTs on TyHosts paths, mapped on
 * the main thread without checkResponseDefault. The list is read from data regardless of the
 * server code, and deletion is true only for code 0.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.dalsaria.remotecontroller.provider.dal.http.host.TyHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.UserCollectionResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import io.reactivex.Observable;

/**
 * Serves the FavoriteApi contract with play-record endpoints.
 */
public class PlayRecordApi extends BaseInteractor implements FavoriteApi {

    /**
     * Set through PlayRecordApiInjector during the constructor's inject call.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public PlayRecordApi() {
        getAppComponent().inject(this);
    }

    /**
     * 获取播放的记录
     */
    @Override
    public Observable<UserCollectionModel> getPlayRecords(int page) {
        // page is the only parameter, so the paging position is kept by the caller.
        return http.createRequest(TyHosts.withBaseUrl("/ykq/user/playRecordList"))
                .post()
                .addParameter("page", page)
                .execute(UserCollectionResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(PlayRecordApi::extractPlayRecords);
    }

    private static UserCollectionModel extractPlayRecords(UserCollectionResponse response) throws Exception {
        // A null data field reaches RxJava 2's map as null, which fails the stream with a
        // NullPointerException instead of emitting.
        return response.getData();
    }

    /**
     * 删除播放记录
     */
    @Override
    public Observable<Boolean> removePlayRecords(String ids) {
        // The ids string goes out as "ids" exactly as given; nothing here splits or joins it.
        return http.createRequest(TyHosts.withBaseUrl("/ykq/user/delPlayRecord"))
                .addParameter("ids", ids)
                .post()
                .execute(BaseHttpResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(PlayRecordApi::isPlayRecordDeleted);
    }

    private static Boolean isPlayRecordDeleted(BaseHttpResponse response) throws Exception {
        // Any code other than 0 emits false rather than an error, so failed deletions still
        // complete normally.
        return response.getCode() == 0;
    }
}
