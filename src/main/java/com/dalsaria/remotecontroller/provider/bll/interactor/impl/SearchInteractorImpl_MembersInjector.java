/*
 * Fills the requestCreator field of SearchInteractorImpl. injectMembers asks the Provider for a
 * value on every call and hands it to the static injectXRequestCreator, which assigns the
 * package-private field directly, so both classes must share a package.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchInteractorImpl_MembersInjector implements MembersInjector<SearchInteractorImpl> {
    private final Provider<XRequestCreator> xRequestCreatorProvider;

    public SearchInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {  
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<SearchInteractorImpl> create(Provider<XRequestCreator> xRequestCreatorProvider) {  
        return new SearchInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(SearchInteractorImpl instance) {  
        injectXRequestCreator(instance, xRequestCreatorProvider.get());
    }

    public static void injectXRequestCreator(SearchInteractorImpl instance, XRequestCreator requestCreator) {  
        instance.requestCreator = requestCreator;
    }
}
