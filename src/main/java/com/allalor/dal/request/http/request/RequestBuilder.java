/*
 * Subclass of OkHttp's Request.Builder whose only addition is a static factory.
 */
package com.allalor.dal.request.http.request;

import okhttp3.Request;

/**
 * 描述：okhttp3.Request.Builder
 */
public class RequestBuilder extends Request.Builder {

    public static RequestBuilder create() {
        return new RequestBuilder();
    }
}
