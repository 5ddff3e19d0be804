/*
 * A static setter that places the supplied HttpRequestFactory into WeChatBindApi's package-private
 * http field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class WeChatBindApiInjector implements com.allalor.mvp.core.injector.MembersInjector<WeChatBindApi> {
    public static void injectHttpClient(WeChatBindApi instance, HttpRequestFactory httpClient) {
        instance.http = httpClient;
    }
}
