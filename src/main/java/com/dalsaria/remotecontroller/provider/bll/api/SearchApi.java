package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;

public interface SearchApi {
    io.reactivex.Observable<SearchResultModel> searchResults(String fullVersion, String param, int page);
    /**
     * searchCollect takes page before size. Both are ints, so swapping them still compiles.
     */
    io.reactivex.Observable<CollectResultModel> searchCollect(String fullVersion, int page, int size);
}
