/*
 * Assigns the given HttpRequestFactory to a ConnectListApi instance's http field, which this class
 * can reach from the same package.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class ConnectListApiInjector implements com.allalor.mvp.core.injector.MembersInjector<ConnectListApi> {
    public static void injectHttpClient(ConnectListApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
