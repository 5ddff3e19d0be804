/*
 * Dagger members injector that fills the package-visible xRequestCreator field of a
 * BoxInteractorImpl. injectMembers gets a creator from the wrapped provider on each call and
 * passes it to the static injectXRequestCreator, which writes the same field that
 * setxRequestCreator writes.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxInteractorImpl_MembersInjector implements MembersInjector<BoxInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public BoxInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<BoxInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new BoxInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(BoxInteractorImpl instance) {
        injectXRequestCreator(instance, this.xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(BoxInteractorImpl instance, XRequestCreator xRequestCreator) {
        instance.xRequestCreator = xRequestCreator;
    }
}
