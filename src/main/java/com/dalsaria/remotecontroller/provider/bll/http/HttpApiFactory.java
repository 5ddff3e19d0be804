/*
 * Supplies HttpRequestFactory instances for dependency injection by delegating to
 * HttpApiProvider.createApi.
 */
package com.dalsaria.remotecontroller.provider.bll.http;

import dagger.internal.Preconditions;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class HttpApiFactory implements dagger.internal.Factory<HttpRequestFactory> {
    private final HttpApiProvider provider;

    public HttpApiFactory(HttpApiProvider provider) {
        this.provider = provider;
    }

    @Override
    public HttpRequestFactory get() {
        // Each get goes through provideApiFrom, and this class keeps no instance, so every call
        // asks the provider again.
        return provideApi();
    }

    public HttpRequestFactory provideApi() {
        return provideApiFrom(provider);
    }

    public static HttpApiFactory create(HttpApiProvider provider) {
        return new HttpApiFactory(provider);
    }

    public static HttpRequestFactory provideApiFrom(HttpApiProvider provider) {
        // checkNotNullFromProvides throws a NullPointerException if createApi returns null.
        return Preconditions.checkNotNullFromProvides(provider.createApi());
    }
}
