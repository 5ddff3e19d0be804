/*
 * Static setter that stores an HttpRequestFactory in ShortVideoInteractor.httpClient, relying on
 * both classes sharing one package for field access.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

import com.allalor.mvp.core.injector.MembersInjector;

public final class ShortVideoMembersInjector implements MembersInjector<ShortVideoInteractor> {

    public static void injectHttpClient(ShortVideoInteractor instance, HttpRequestFactory client) {
        instance.httpClient = client;
    }
}
