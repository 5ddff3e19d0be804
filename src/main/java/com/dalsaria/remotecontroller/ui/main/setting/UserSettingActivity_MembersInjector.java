/*
 * Sets UserSettingActivity's presenter field from a Provider. It does this either through an
 * instance that keeps the provider or through the static helper that takes one per call.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingActivity_MembersInjector implements MembersInjector<UserSettingActivity> {
    private final Provider<UserSettingPresenter> userSettingPresenterProvider;

    public UserSettingActivity_MembersInjector(Provider<UserSettingPresenter> provider) {
        // The assert is only checked when assertions are enabled at run time.
        assert provider != null;
        this.userSettingPresenterProvider = provider;
    }

    public static MembersInjector<UserSettingActivity> create(Provider<UserSettingPresenter> provider) {
        return new UserSettingActivity_MembersInjector(provider);
    }

    public static void injectUserSettingPresenter(UserSettingActivity instance, Provider<UserSettingPresenter> provider) {
        instance.userSettingPresenter = provider.get();
    }

    @Override
    public final void injectMembers(UserSettingActivity instance) {
        // Each injection asks the provider again; a null activity throws NullPointerException
        // instead of being skipped.
        if (instance != null) {
            instance.userSettingPresenter = this.userSettingPresenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
