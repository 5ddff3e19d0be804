/*
 * Dagger members injector that fills the package-visible xRequestCreator field of a
 * DBDeviceListInteractorImpl. create wraps a provider, and injectMembers gets a creator from it on
 * each call and hands it to the static injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBDeviceListInteractorImpl_MembersInjector implements MembersInjector<DBDeviceListInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public DBDeviceListInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<DBDeviceListInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new DBDeviceListInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(DBDeviceListInteractorImpl instance) {
        // How often a new creator is produced here depends on the scope of the provider's binding.
        injectXRequestCreator(instance, this.xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(DBDeviceListInteractorImpl instance, XRequestCreator xRequestCreator) {
        instance.xRequestCreator = xRequestCreator;
    }
}
