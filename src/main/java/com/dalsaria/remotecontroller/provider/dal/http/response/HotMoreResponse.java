/*
 * Gson response envelope whose "data" field, matched by field name, holds a HotMoreResultModel.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotMoreResultModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class HotMoreResponse extends BaseHttpResponse {
    private HotMoreResultModel data;

    public HotMoreResultModel getData() {
        return data;
    }

    public void setData(HotMoreResultModel data) {
        this.data = data;
    }
}
