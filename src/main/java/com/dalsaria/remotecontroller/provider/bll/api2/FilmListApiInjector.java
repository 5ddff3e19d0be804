/*
 * A static setter that writes the given HttpRequestFactory into FilmListApi's package-private http
 * field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class FilmListApiInjector implements com.allalor.mvp.core.injector.MembersInjector<FilmListApi> {
    public static void injectHttpClient(FilmListApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
