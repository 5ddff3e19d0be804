/*
 * Keeps an injected HttpRequestFactory and a route to the app component but declares no requests
 * of its own. Its constructor only triggers injection, so AppContext's component must be ready
 * first.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.api.PlaceholderApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

public class SilentApi extends BaseInteractor implements PlaceholderApi {

    HttpRequestFactory http;

    public ComponentApi getAppComponent() {
        return AppContext.getInstance().component;
    }

    public SilentApi() {
        getAppComponent().inject(this);
    }
}
