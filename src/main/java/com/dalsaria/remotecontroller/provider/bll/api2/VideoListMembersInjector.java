/*
 * Static setter that writes an HttpRequestFactory into VideoListInteractor.httpClient, using the
 * package-private access both classes share.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

import com.allalor.mvp.core.injector.MembersInjector;

public final class VideoListMembersInjector implements MembersInjector<VideoListInteractor> {

    public static void injectHttpClient(VideoListInteractor instance, HttpRequestFactory client) {
        instance.httpClient = client;
    }
}
