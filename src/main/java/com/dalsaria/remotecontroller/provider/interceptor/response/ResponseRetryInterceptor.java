/*
 * Retry hook that answers false for every failed request, whatever the retry count or error, so no
 * retry is requested from here.
 */
package com.dalsaria.remotecontroller.provider.interceptor.response;

import com.allalor.dal.request.core.interceptor.IResponseRetryInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Description：请求重试拦截，失败的请求不重试
 */
@SuppressWarnings("unused")
public class ResponseRetryInterceptor implements IResponseRetryInterceptor {

    @Override
    public boolean onResponseRetryIntercept(HttpRequest xRequest,Integer retryCount, Throwable throwable) throws Exception {
        return false;
    }
}
