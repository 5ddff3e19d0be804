package com.dalsaria.remotecontroller.provider.dal.http;

import com.allalor.dal.request.http.request.a_2;

public class HttpRequestFactory {

    public a_2 createRequest(String httpMethod) {
        a_2 anyRequest = a_2.b(httpMethod);
        return anyRequest;
    }
}
