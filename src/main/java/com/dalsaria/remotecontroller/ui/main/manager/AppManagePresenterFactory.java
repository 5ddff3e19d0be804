/*
 * Creates an app management presenter from a viewer provider and hands it, with a BoxApi from the
 * repository provider, to ManageMembersInjector.injectMember before returning it. Both providers
 * are read on every get(), so each call yields a new presenter.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppManagePresenterFactory implements Factory<AppManagePresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private Provider<BoxApi> repositoryProvider;

    @Override
    public AppManagePresenter get() {
        return providePresenter();
    }

    /**
     * Injection follows construction directly, because loadApps uses appRepository.
     */
    public AppManagePresenter providePresenter() {
        AppManagePresenter presenter = newPresenter(viewProvider.get());
        ManageMembersInjector.injectMember(presenter, repositoryProvider.get());

        return presenter;
    }

    public static AppManagePresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new AppManagePresenter(view);
    }
}
