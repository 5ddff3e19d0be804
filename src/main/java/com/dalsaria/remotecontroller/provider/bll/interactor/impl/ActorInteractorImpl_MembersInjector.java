/*
 * Dagger members injector that fills the package-visible xRequestCreator field of an
 * ActorInteractorImpl. create wraps a provider, and injectMembers asks that provider for a creator
 * and hands it to the static injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActorInteractorImpl_MembersInjector implements MembersInjector<ActorInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public ActorInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<ActorInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new ActorInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(ActorInteractorImpl instance) {
        // The provider is asked again on every call, so whether instances share one creator
        // depends on how its binding is scoped.
        injectXRequestCreator(instance, this.xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(ActorInteractorImpl instance, XRequestCreator xRequestCreator) {
        instance.xRequestCreator = xRequestCreator;
    }
}
