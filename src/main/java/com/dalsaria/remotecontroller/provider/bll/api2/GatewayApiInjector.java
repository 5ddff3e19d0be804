/*
 * Assigns the given HttpRequestFactory to a CallApiImpl instance's package-private http field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class GatewayApiInjector implements com.allalor.mvp.core.injector.MembersInjector<CallApiImpl> {
    public static void injectHttpClient(CallApiImpl instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
