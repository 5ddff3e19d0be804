/*
 * Injects a SameClassificationPresenter into SameClassificationActivity's presenter field, taking
 * the instance from the provider supplied at creation.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameClassificationActivity_MembersInjector implements MembersInjector<SameClassificationActivity> {
    private final Provider<SameClassificationPresenter> presenterProvider;

    public SameClassificationActivity_MembersInjector(Provider<SameClassificationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SameClassificationActivity> create(Provider<SameClassificationPresenter> presenterProvider) {
        return new SameClassificationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SameClassificationActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SameClassificationActivity instance, SameClassificationPresenter presenter) {
        // Assigns the field directly, so it must stay non-private and the activity must remain in
        // this package.
        instance.presenter = presenter;
    }

}
