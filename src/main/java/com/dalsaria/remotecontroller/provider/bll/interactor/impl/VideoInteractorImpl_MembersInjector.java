/*
 * Sets the xRequestCreator field on a VideoInteractorImpl that already exists by taking a value
 * from a Dagger Provider. This happens either through an injector made by create or through the
 * static injectXRequestCreator. Each injection calls get on the provider again, so whether
 * instances share one XRequestCreator depends on that provider.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoInteractorImpl_MembersInjector implements MembersInjector<VideoInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public VideoInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, at injection time.
        assert xRequestCreatorProvider != null;
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<VideoInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new VideoInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    public static void injectXRequestCreator(VideoInteractorImpl instance, Provider<XRequestCreator> xRequestCreatorProvider) {
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }

    @Override
    public final void injectMembers(VideoInteractorImpl instance) {
        // A null instance fails at once with a clear message, before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }
}
