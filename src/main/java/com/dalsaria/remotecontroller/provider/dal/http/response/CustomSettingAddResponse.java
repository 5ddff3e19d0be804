package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import java.util.List;

/**
 * A list of names answered by the appliance settings requests (positions, bound brands).
 */
public class CustomSettingAddResponse extends BaseHttpResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
