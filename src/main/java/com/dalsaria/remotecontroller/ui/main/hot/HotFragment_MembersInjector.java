/*
 * Sets a HotFragment's presenter field from a provider. Each call to injectMembers asks the
 * provider for a presenter and assigns it directly, so the target field must not be private.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotFragment_MembersInjector implements MembersInjector<HotFragment> {
    private final Provider<HotPresenter> hotPresenterProvider;

    public HotFragment_MembersInjector(Provider<HotPresenter> hotPresenterProvider) {
        // The assert check runs only when Java assertions are enabled.
        assert hotPresenterProvider != null;
        this.hotPresenterProvider = hotPresenterProvider;
    }

    public static MembersInjector<HotFragment> create(Provider<HotPresenter> hotPresenterProvider) {
        return new HotFragment_MembersInjector(hotPresenterProvider);
    }

    @Override
    public void injectMembers(HotFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A fresh get() is made for each instance injected; whether it returns a shared
            // presenter depends on the provider.
            instance.hotPresenter = this.hotPresenterProvider.get();
        }
    }

    /**
     * A static form of the same assignment, with no null check on the instance.
     */
    public static void injectHotPresenter(HotFragment instance, Provider<HotPresenter> hotPresenterProvider) {
        instance.hotPresenter = hotPresenterProvider.get();
    }
}
