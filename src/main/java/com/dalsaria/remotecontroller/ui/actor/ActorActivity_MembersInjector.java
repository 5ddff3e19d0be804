/*
 * Dagger members injector for ActorActivity. It sets the activity's package-visible presenter
 * field from a Provider, taking a fresh get() for each injected instance.
 */
package com.dalsaria.remotecontroller.ui.actor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActorActivity_MembersInjector implements MembersInjector<ActorActivity> {
    private final Provider<ActorPresenter> presenterProvider;

    public ActorActivity_MembersInjector(Provider<ActorPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ActorActivity> create(Provider<ActorPresenter> presenterProvider) {
        return new ActorActivity_MembersInjector(presenterProvider);
    }

    /**
     * Static form of the same injection, taking the activity and provider directly instead of
     * using a stored provider.
     */
    public static void injectPresenter(ActorActivity instance, Provider<ActorPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public final void injectMembers(ActorActivity instance) {
        // A null activity fails with an explicit NullPointerException instead of a later failure
        // at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
