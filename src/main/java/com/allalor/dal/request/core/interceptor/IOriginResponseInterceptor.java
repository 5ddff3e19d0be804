package com.allalor.dal.request.core.interceptor;

import com.allalor.dal.request.http.request.HttpRequest;

/**
 * Sees the raw response body before it is parsed, and returns the bytes to parse.
 */
public interface IOriginResponseInterceptor {
    byte[] onOriginResponseIntercept(HttpRequest request, byte[] response) throws Throwable;
}
