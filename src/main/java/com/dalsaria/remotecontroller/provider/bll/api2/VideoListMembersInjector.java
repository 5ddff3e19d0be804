package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

import b.a_2;

public final class VideoListMembersInjector implements a_2<VideoListInteractor> {

    /**
     * Writes the package-private httpClient field directly, so this class must stay in the
     * interactor's package.
     */
    public static void injectHttpClient(VideoListInteractor instance, HttpRequestFactory client) {
        instance.httpClient = client;
    }
}
