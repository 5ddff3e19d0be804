/*
 * Builds a new HttpRequestFactory on each createApi call, with no arguments and no caching.
 */
package com.dalsaria.remotecontroller.provider.bll.http;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public class HttpApiProvider {
    public HttpRequestFactory createApi(){
        return new HttpRequestFactory();
    }
}
