/*
 * Loads a page of the user's favourites and deletes favourites by id, each as a POST on a TyHosts
 * path mapped on the main thread. Neither chain uses checkResponseDefault, so server codes reach
 * the mappers unchanged. The list is taken from data whatever the code, and deletion reports true
 * only for code 0.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;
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

public class FavoritesApi extends BaseInteractor implements UserCollectionApi {


    /**
     * Filled during the constructor's inject call, through FavoritesApiInjector.
     */
    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public FavoritesApi() {
        getAppComponent().inject(this);
    }


    /**
     * 获取用户收藏信息
     */
    @Override
    public Observable<UserCollectionModel> requestUserCollection(int page) {
        // page is sent as an int. No paging state is kept here, so the caller tracks which page
        // comes next.
        return http.createRequest(TyHosts.withBaseUrl("/ykq/user/myfavoritesdata"))
                .post()
                .addParameter("page", page)
                .execute(UserCollectionResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(FavoritesApi::extractFavorites);
    }

    private static UserCollectionModel extractFavorites(UserCollectionResponse response) throws Exception {
        // A null data field is returned as is, and RxJava 2's map then fails the stream with a
        // NullPointerException.
        return response.getData();
    }

    /**
     * 移除收藏
     */
    @Override
    public Observable<Boolean> requestDeleteCollection(String id) {
        // The id argument is sent under the parameter name ids.
        return http.createRequest(TyHosts.withBaseUrl("/ykq/user/delfavorite"))
                .addParameter("ids", id)
                .post()
                .execute(BaseHttpResponse.class)
                .observeOn(RxSchedulers.mainThread())
                .map(FavoritesApi::isFavoriteDeleted);
    }

    private static Boolean isFavoriteDeleted(BaseHttpResponse response) throws Exception {
        // Any nonzero code emits false rather than an error.
        return response.getCode() == 0;
    }
}
