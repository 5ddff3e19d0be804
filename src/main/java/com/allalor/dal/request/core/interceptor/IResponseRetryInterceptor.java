package com.allalor.dal.request.core.interceptor;

import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Decides whether a failed request is sent again; retryCount is the number of tries so far.
 */
public interface IResponseRetryInterceptor {
    boolean onResponseRetryIntercept(HttpRequest request, Integer retryCount, Throwable throwable) throws Exception;
}
