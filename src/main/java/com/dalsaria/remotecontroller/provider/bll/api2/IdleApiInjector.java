/*
 * A static setter that puts the supplied HttpRequestFactory into IdleApi's package-private http
 * field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class IdleApiInjector implements com.allalor.mvp.core.injector.MembersInjector<IdleApi> {
    public static void injectHttpClient(IdleApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
