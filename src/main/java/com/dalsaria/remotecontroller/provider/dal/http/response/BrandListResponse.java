/*
 * Gson response envelope whose JSON "data" array is read as a list of BrandFilterModel entries.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandFilterModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import java.util.List;

public class BrandListResponse extends BaseHttpResponse {

    private List<BrandFilterModel> data;

    public List<BrandFilterModel> getData() {
        return data;
    }

    public void setData(List<BrandFilterModel> data) {
        this.data = data;
    }

}
