/*
 * Retry policy that returns false for every request, retry count and error, so a failed request is
 * never retried.
 */
package com.dalsaria.remotecontroller.provider.interceptor;

import com.allalor.dal.request.core.interceptor.IResponseRetryInterceptor;

public class NeverRetryPolicy implements IResponseRetryInterceptor {
    @Override
    public boolean onResponseRetryIntercept(com.allalor.dal.request.http.request.HttpRequest httpRequest, Integer retryTimes, Throwable throwable) throws Exception {
        return false;
    }
}
