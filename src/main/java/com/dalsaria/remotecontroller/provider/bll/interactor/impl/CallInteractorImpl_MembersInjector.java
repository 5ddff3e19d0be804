/*
 * Dagger members injector for CallInteractorImpl. It writes that class's requestCreator field,
 * which is named differently from the xRequestCreator fields in the sibling interactors, while the
 * static helper keeps the name injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallInteractorImpl_MembersInjector implements MembersInjector<CallInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public CallInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<CallInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new CallInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(CallInteractorImpl instance) {
        // Each call takes a creator from the provider and hands it to the static helper.
        injectXRequestCreator(instance, this.xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(CallInteractorImpl instance, XRequestCreator requestCreator) {
        instance.requestCreator = requestCreator;
    }
}
