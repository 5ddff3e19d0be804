/*
 * Fills the requestCreator field of ShortVideoInteractorImpl. injectMembers pulls one value from
 * the Provider per call and passes it to the static injectXRequestCreator, which writes the
 * package-private field directly, so this class must stay in the interactor's package.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoInteractorImpl_MembersInjector implements MembersInjector<ShortVideoInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public ShortVideoInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {  
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<ShortVideoInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {  
        return new ShortVideoInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(ShortVideoInteractorImpl instance) {  
      injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

    public static void injectXRequestCreator(ShortVideoInteractorImpl instance, XRequestCreator requestCreator) {  
        instance.requestCreator = requestCreator;
    }
}
