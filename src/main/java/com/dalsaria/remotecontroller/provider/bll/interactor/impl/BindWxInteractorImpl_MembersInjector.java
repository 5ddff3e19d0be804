/*
 * Dagger members injector that fills the package-visible xRequestCreator field of a
 * BindWxInteractorImpl. create wraps a provider, and injectMembers fetches a creator from it on
 * each call and passes it to the static injectXRequestCreator, which can also be called directly.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindWxInteractorImpl_MembersInjector implements MembersInjector<BindWxInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public BindWxInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<BindWxInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new BindWxInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(BindWxInteractorImpl instance) {
        injectXRequestCreator(instance, this.xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(BindWxInteractorImpl instance, XRequestCreator xRequestCreator) {
        // A plain field write, with no null check on the creator.
        instance.xRequestCreator = xRequestCreator;
    }
}
