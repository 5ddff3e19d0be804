/*
 * Assigns the given HttpRequestFactory to an ActorDetailInteractor instance, whose field is named
 * httpClient rather than http.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class HttpApiInjector implements com.allalor.mvp.core.injector.MembersInjector<ActorDetailInteractor> {
    public static void injectHttpClient(ActorDetailInteractor instance, HttpRequestFactory httpClient) {
        instance.httpClient = httpClient;
    }
}
