/*
 * Writes an ActorPresenter into the activity's presenter field. injectMembers asks the provider
 * for a presenter on each call, and the static injectPresenter does the actual field write and can
 * be called on its own. The private constructor leaves getMembersInjector as the only way to
 * create an injector.
 */
package com.dalsaria.remotecontroller.ui.actor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActorPresenterInjector implements MembersInjector<ActorWithControllerActivity> {

    @Override
    public void injectMembers(ActorWithControllerActivity instance) {
        injectPresenter(instance, presenterFactoryProvider.get());
    }

    public static void injectPresenter(ActorWithControllerActivity instance, ActorPresenter presenter) {
        instance.presenter = presenter;
    }

    private Provider<ActorPresenter> presenterFactoryProvider;

    public static ActorPresenterInjector getMembersInjector(
            Provider<ActorPresenter> presenterFactoryProvider) {
        return new ActorPresenterInjector(presenterFactoryProvider);
    }

    private ActorPresenterInjector(Provider<ActorPresenter> presenterFactoryProvider) {
        this.presenterFactoryProvider = presenterFactoryProvider;
    }
}
