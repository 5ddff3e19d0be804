/*
 * A static setter that stores the given HttpRequestFactory in AuthApi's package-private http
 * field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class AuthApiInjector implements com.allalor.mvp.core.injector.MembersInjector<AuthApi> {
    public static void injectHttpClient(AuthApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
