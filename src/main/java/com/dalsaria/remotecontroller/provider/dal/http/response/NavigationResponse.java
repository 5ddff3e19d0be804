package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.NavigationResultModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

/**
 * Navigation of the older hot tab.
 */
public class NavigationResponse extends BaseHttpResponse {
    private NavigationResultModel data;

    public NavigationResultModel getData() {
        return data;
    }
}
