/*
 * A response extending BaseHttpResponse whose data field holds one SearchResultModel, readable
 * through a getter only.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class SearchResultResponse extends BaseHttpResponse {
    private SearchResultModel data;

    public SearchResultModel getData() {
        return data;
    }
}
