/*
 * A static setter that places the supplied HttpRequestFactory into DeviceFunctionApi's
 * package-private http field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class DeviceFunctionApiInjector implements com.allalor.mvp.core.injector.MembersInjector<DeviceFunctionApi> {
    public static void injectHttpClient(DeviceFunctionApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
