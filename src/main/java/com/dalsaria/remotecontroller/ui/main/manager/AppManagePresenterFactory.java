package com.dalsaria.remotecontroller.ui.main.manager;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the presenter for the provided view, then sets its BoxApi through ManageMembersInjector.
 * appRepository is unset until then.
 */
public final class AppManagePresenterFactory implements Factory<AppManagePresenter> {
    private Provider<com.allalor.a.a.c.a_2> viewProvider;
    private Provider<BoxApi> repositoryProvider;

    @Override
    public AppManagePresenter get() {
        return providePresenter();
    }

    public AppManagePresenter providePresenter() {
        AppManagePresenter presenter = newPresenter(viewProvider.get());
        ManageMembersInjector.injectMember(presenter, repositoryProvider.get());

        return presenter;
    }

    public static AppManagePresenter newPresenter(com.allalor.a.a.c.a_2 view) {
        return new AppManagePresenter(view);
    }
}
