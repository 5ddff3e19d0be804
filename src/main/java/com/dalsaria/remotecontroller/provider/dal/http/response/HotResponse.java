/*
 * Gson response envelope whose "data" field, matched by field name, holds a HotResultModel.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotResultModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class HotResponse extends BaseHttpResponse {
    private HotResultModel data;

    public HotResultModel getData() {
        return data;
    }

    public void setData(HotResultModel data) {
        this.data = data;
    }
}
