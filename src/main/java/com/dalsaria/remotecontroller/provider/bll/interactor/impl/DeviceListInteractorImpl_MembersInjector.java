/*
 * Dagger members injector that fills the package-visible xRequestCreator field of a
 * DeviceListInteractorImpl. create wraps a provider, and injectMembers asks it for a creator on
 * each call and passes the result to the static injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceListInteractorImpl_MembersInjector implements MembersInjector<DeviceListInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public DeviceListInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<DeviceListInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new DeviceListInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(DeviceListInteractorImpl instance) {
        injectXRequestCreator(instance, this.xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(DeviceListInteractorImpl instance, XRequestCreator xRequestCreator) {
        // A direct field write; the interactor's request methods read this field when they are
        // called.
        instance.xRequestCreator = xRequestCreator;
    }
}
