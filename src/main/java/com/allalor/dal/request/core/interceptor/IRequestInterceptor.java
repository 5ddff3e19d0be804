package com.allalor.dal.request.core.interceptor;

import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Changes a request (headers, parameters, timeout) before it is sent.
 */
public interface IRequestInterceptor {
    void onRequestIntercept(HttpRequest request) throws Throwable;
}
