/*
 * Wraps HttpRequest.create so callers can build an HttpRequest from a URL through an instance.
 */
package com.dalsaria.remotecontroller.provider.dal.http;

import com.allalor.dal.request.http.request.HttpRequest;

public class XRequestCreator {

    public XRequestCreator() {
    }

    public HttpRequest createRequest(String url) {
        return HttpRequest.create(url);
    }
}
