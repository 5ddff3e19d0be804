/*
 * Assigns the supplied HttpRequestFactory to a SilentApi instance's package-private http field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class SilentApiInjector implements com.allalor.mvp.core.injector.MembersInjector<SilentApi> {
    public static void injectHttpClient(SilentApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
