/*
 * Builds a logout presenter from a viewer provider, then fills its UserApi field through the
 * members injector. Construction and injection happen together in providePresenter, so callers
 * never receive a presenter whose repository is unset.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutPresenterFactory implements Factory<LogoutPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private Provider<UserApi> repositoryProvider;

    public LogoutPresenterFactory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            Provider<UserApi> repositoryProvider) {
        this.viewProvider = viewProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LogoutPresenter get() {
        return providePresenter();
    }


    /**
     * Fresh provider values are taken on every call, so each get() returns a new presenter.
     */
    public LogoutPresenter providePresenter() {
        LogoutPresenter presenter = newPresenter(viewProvider.get());

        // Injection has to follow construction, because logout dereferences userRepository.
        LogoutPresenterMembersInjector.injectUserRepository(presenter, repositoryProvider.get());

        return presenter;
    }

    public static LogoutPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new LogoutPresenter(view);
    }

}
