/*
 * Fills the requestCreator field of SameControllerInteractorImpl. injectMembers takes a fresh
 * value from the Provider on each call and passes it to the static injectXRequestCreator, which
 * writes the package-private field directly. For that reason this class must stay in the
 * interactor's package.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerInteractorImpl_MembersInjector implements MembersInjector<SameControllerInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public SameControllerInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {  
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<SameControllerInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {  
        return new SameControllerInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(SameControllerInteractorImpl instance) {  
        injectXRequestCreator(instance, xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(SameControllerInteractorImpl instance, XRequestCreator requestCreator) {  
        instance.requestCreator = requestCreator;
    }
}
