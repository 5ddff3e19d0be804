/*
 * Declares a paged search and a collect request; requestCollectResult has the same signature and
 * result type as MovieDetailInteractor.requestCollectResult.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;

import io.reactivex.Observable;

public interface SearchInteractor {
    /**
     * keyword is a String, but page is an int.
     */
    Observable<SearchResultModel> requestSearchResult(String token, String keyword, int page);

    /**
     * rid and status are ints, not Strings.
     */
    Observable<CollectResultModel> requestCollectResult(String token, int rid, int status);
}
