package com.allalor.dal.request.core.interceptor;

import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Sees each parsed response before the caller does.
 */
public interface IResponseInterceptor {
    void onResponseIntercept(HttpRequest request, Object response) throws Throwable;
}
