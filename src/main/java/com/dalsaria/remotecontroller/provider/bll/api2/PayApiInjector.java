/*
 * Writes the supplied HttpRequestFactory into a PayApi instance's package-private http field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class PayApiInjector implements com.allalor.mvp.core.injector.MembersInjector<PayApi> {
    public static void injectHttpClient(PayApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
