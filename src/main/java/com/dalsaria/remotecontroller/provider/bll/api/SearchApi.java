package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;

public interface SearchApi {
    io.reactivex.Observable<SearchResultModel> searchResults(String token, String keyword, int page);
    /**
     * searchCollect takes rid before status. Both are ints, so swapping them still compiles.
     */
    io.reactivex.Observable<CollectResultModel> searchCollect(String token, int rid, int status);
}
