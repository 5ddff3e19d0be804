/*
 * A static setter that stores the given HttpRequestFactory in PlayRecordApi's package-private http
 * field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class PlayRecordApiInjector implements com.allalor.mvp.core.injector.MembersInjector<PlayRecordApi> {
    public static void injectHttpClient(PlayRecordApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
