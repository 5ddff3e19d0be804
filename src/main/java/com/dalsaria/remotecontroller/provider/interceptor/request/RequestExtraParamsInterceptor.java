/*
 * Request interceptor that looks up the application and application-info singletons on each
 * request but adds no headers or parameters. The request leaves this stage exactly as it arrived.
 */
package com.dalsaria.remotecontroller.provider.interceptor.request;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplicationInfo;
import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Description：公共请求参数拦截，目前不添加任何参数
 */
@SuppressWarnings("unused")
public class RequestExtraParamsInterceptor implements IRequestInterceptor {

    @Override
    public void onRequestIntercept(HttpRequest request) throws Throwable {
        //获取Application
        ProviderApplication providerApplication = ProviderApplication.getInstance();

        //获取ApplicationInfo
        ProviderApplicationInfo providerApplicationInfo = ProviderApplicationInfo.getInstance();
    }

}
