/*
 * Sets a HotMoreActivity's presenter field from a provider. injectMembers rejects a null target
 * and asks the provider for a presenter on each call, so the field must not be private.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotMoreActivity_MembersInjector implements MembersInjector<HotMoreActivity> {
    private final Provider<HotMorePresenter> presenterProvider;

    public HotMoreActivity_MembersInjector(Provider<HotMorePresenter> presenterProvider) {
        // The assert check runs only when Java assertions are enabled; otherwise a null provider
        // fails only at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HotMoreActivity> create(Provider<HotMorePresenter> presenterProvider) {
        return new HotMoreActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HotMoreActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A new get() is made each time an activity is injected.
            instance.hotMorePresenter = this.presenterProvider.get();
        }
    }

    /**
     * Does the same assignment without the null check on the instance.
     */
    public static void injectPresenter(HotMoreActivity instance, Provider<HotMorePresenter> presenterProvider) {
        instance.hotMorePresenter = presenterProvider.get();
    }
}
