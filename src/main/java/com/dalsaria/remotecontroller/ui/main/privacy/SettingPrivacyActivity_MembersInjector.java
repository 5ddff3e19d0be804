/*
 * Injects a SettingPrivacyPresenter from a Provider into SettingPrivacyActivity's field. It does
 * this either through an instance that keeps the provider or through the static helper that takes
 * one per call, and each injection calls get on the provider at that moment.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPrivacyActivity_MembersInjector implements MembersInjector<SettingPrivacyActivity> {
    private final Provider<SettingPrivacyPresenter> vipPresenterProvider;

    public SettingPrivacyActivity_MembersInjector(Provider<SettingPrivacyPresenter> settingPrivacyPresenterProvider) {
        // The assert only checks when the JVM runs with assertions enabled; otherwise a null
        // provider fails later at get.
        assert settingPrivacyPresenterProvider != null;
        this.vipPresenterProvider = settingPrivacyPresenterProvider;
    }

    public static MembersInjector<SettingPrivacyActivity> create(Provider<SettingPrivacyPresenter> settingPrivacyPresenterProvider) {
        return new SettingPrivacyActivity_MembersInjector(settingPrivacyPresenterProvider);
    }

    public static void injectVipPresenter(SettingPrivacyActivity instance, Provider<SettingPrivacyPresenter> settingPrivacyPresenterProvider) {
        instance.settingPrivacyPresenter = settingPrivacyPresenterProvider.get();
    }

    @Override
    public final void injectMembers(SettingPrivacyActivity instance) {
        if (instance != null) {
            instance.settingPrivacyPresenter = this.vipPresenterProvider.get();
            return;
        }
        // A null target is rejected with NullPointerException instead of being silently skipped.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
