package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;

import io.reactivex.Observable;

public interface SearchInteractor {
    /**
     * startIndex is a String, but keywordSearchCount is an int.
     */
    Observable<SearchResultModel> requestSearchResult(String key, String startIndex, int keywordSearchCount);

    /**
     * Same signature as MovieDetailInteractor.requestCollectResult.
     */
    Observable<CollectResultModel> requestCollectResult(String userId, int tvType, int pageIndex);
}
