/*
 * Builds an AppAllPresenterImpl for injection. get takes the viewer from its provider, constructs
 * the presenter through newInstance and only then sets boxApi through the members injector. boxApi
 * is therefore still null while the constructor runs, so the constructor must not use it.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppAllPresenterImpl_Factory implements Factory<AppAllPresenterImpl> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private Provider<BoxApi> boxApiProvider;

    public AppAllPresenterImpl_Factory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider, Provider<BoxApi> boxApiProvider) {
        this.viewProvider = viewProvider;
        this.boxApiProvider = boxApiProvider;
    }

    @Override
    public AppAllPresenterImpl get() {
        AppAllPresenterImpl instance = AppAllPresenterImpl_Factory.newInstance(viewProvider.get());
        // Field injection happens after construction and before the instance is returned, so
        // callers always receive a presenter with boxApi set.
        AppAllPresenterImpl_MembersInjector.injectBoxApi(instance, boxApiProvider.get());
        return instance;
    }

    public static AppAllPresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new AppAllPresenterImpl(view);
    }

}
