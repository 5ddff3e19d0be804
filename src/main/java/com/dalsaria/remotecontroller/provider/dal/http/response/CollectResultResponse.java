/*
 * A response extending BaseHttpResponse whose data field carries one CollectResultModel, read
 * through a single getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class CollectResultResponse extends BaseHttpResponse {
    private CollectResultModel data;

    public CollectResultModel getData() {
        return data;
    }
}
