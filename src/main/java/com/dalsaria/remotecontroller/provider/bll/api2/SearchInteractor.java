/*
 * Sends two search-related POST requests and unwraps each reply to its data model: a paged keyword
 * search and a collect call on one item. The constructor injects httpClient through the component
 * held by the AppContext singleton, so that component must be set before construction. Each method
 * builds its request from the token and arguments, executes it as a typed response, composes
 * RxCompat.subscribeOnNet() and maps the response to getData().
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.CollectResultResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.SearchResultResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import static com.dalsaria.remotecontroller.provider.dal.http.api.ApiUrl.withBaseUrl;

public class SearchInteractor extends BaseInteractor implements SearchApi {

    /**
     * Package-private so SearchMembersInjector.injectHttpClient, in the same package, can assign
     * it directly; it stays null until injection.
     */
    HttpRequestFactory httpClient;

    public ComponentApi getComponent() {
        return AppContext.getInstance().componentApi;
    }

    public SearchInteractor() {
        getComponent().inject(this);
    }

    /**
     * token, keyword and page are forwarded unchanged, so page numbering follows whatever
     * convention the caller uses, for example page 1 is sent as page 1.
     */
    @Override
    public io.reactivex.Observable<SearchResultModel> searchResults(String token, String keyword, int page) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/index/searchData"))
                .addParameter("token", token)
                .addParameter("keyword", keyword)
                .addParameter("page", page)
                .post()
                .execute(SearchResultResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(SearchInteractor::toSearchResult);
    }

    /**
     * A null getData() fails the stream, since RxJava 2 map does not accept null results; a thrown
     * exception likewise reaches subscribers as onError.
     */
    private static SearchResultModel toSearchResult(SearchResultResponse response) throws Exception {
        return response.getData();
    }

    /**
     * rid and status are sent as given.
     */
    @Override
    public io.reactivex.Observable<CollectResultModel> searchCollect(String token, int rid, int status) {
        return httpClient
                .createRequest(withBaseUrl("/ykqapi/asset/collect"))
                .addParameter("token", token)
                .addParameter("rid", rid)
                .addParameter("status", status)
                .post()
                .execute(CollectResultResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(SearchInteractor::toCollectResult);
    }

    /**
     * Same unwrapping as toSearchResult, applied to the collect reply, with the same null and
     * exception behaviour.
     */
    private static CollectResultModel toCollectResult(CollectResultResponse response) throws Exception {
        return response.getData();
    }

}
