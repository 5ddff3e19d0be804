/*
 * Stores the supplied HttpRequestFactory into a FavoritesApi instance's package-private http
 * field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class FavoritesApiInjector implements com.allalor.mvp.core.injector.MembersInjector<FavoritesApi> {
    public static void injectHttpClient(FavoritesApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
