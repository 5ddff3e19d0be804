package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

import b.a_2;

public final class ShortVideoMembersInjector implements a_2<ShortVideoInteractor> {

    /**
     * Writes the package-private httpClient field directly, so this class must stay in the
     * interactor's package.
     */
    public static void injectHttpClient(ShortVideoInteractor instance, HttpRequestFactory client) {
        instance.httpClient = client;
    }
}
