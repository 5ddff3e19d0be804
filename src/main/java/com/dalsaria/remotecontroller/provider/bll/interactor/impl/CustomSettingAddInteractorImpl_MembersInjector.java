/*
 * Dagger members injector that fills the package-visible xRequestCreator field of a
 * CustomSettingAddInteractorImpl. create wraps a provider, and injectMembers takes a creator from
 * it on each call and passes it to the static injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomSettingAddInteractorImpl_MembersInjector implements MembersInjector<CustomSettingAddInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public CustomSettingAddInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<CustomSettingAddInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {
        return new CustomSettingAddInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(CustomSettingAddInteractorImpl instance) {
        injectXRequestCreator(instance, this.xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(CustomSettingAddInteractorImpl instance, XRequestCreator xRequestCreator) {
        // Overwrites any creator already set on the instance.
        instance.xRequestCreator = xRequestCreator;
    }
}
