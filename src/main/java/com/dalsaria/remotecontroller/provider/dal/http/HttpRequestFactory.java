/*
 * Creates HttpRequest objects through the library's static HttpRequest.create, passing the method
 * string through unchanged.
 */
package com.dalsaria.remotecontroller.provider.dal.http;

import com.allalor.dal.request.http.request.HttpRequest;

public class HttpRequestFactory {

    public HttpRequest createRequest(String httpMethod) {
        HttpRequest anyRequest = HttpRequest.create(httpMethod);
        return anyRequest;
    }
}
