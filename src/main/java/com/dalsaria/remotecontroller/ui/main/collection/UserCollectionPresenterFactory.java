/*
 * Creates a presenter for dependency injection by getting the viewer from viewProvider,
 * constructing the presenter with it, and then setting its service through the members injector.
 */
package com.dalsaria.remotecontroller.ui.main.collection;

import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCollectionPresenterFactory implements Factory<UserCollectionPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private Provider<UserCollectionApi> serviceProvider;

    @Override
    public UserCollectionPresenter get() {
        return createInstance();
    }

    public UserCollectionPresenter createInstance() {
        // The service is injected right after construction, so the returned presenter can already
        // run requests.
        UserCollectionPresenter instance = newInstance(viewProvider.get());
        UserCollectionPresenter_MembersInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    public static UserCollectionPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new UserCollectionPresenter(view);
    }
}
