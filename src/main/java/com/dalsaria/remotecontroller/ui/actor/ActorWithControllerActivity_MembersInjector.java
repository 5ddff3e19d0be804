/*
 * Fills the presenter field of an ActorWithControllerActivity from a provider of ActorPresenter.
 * Each injectMembers call fetches one presenter and hands it to the static setter.
 */
package com.dalsaria.remotecontroller.ui.actor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ActorWithControllerActivity_MembersInjector implements MembersInjector<ActorWithControllerActivity> {
  private final Provider<ActorPresenter> presenterProvider;

  public ActorWithControllerActivity_MembersInjector(Provider<ActorPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;

  }

  public static MembersInjector<ActorWithControllerActivity> create(Provider<ActorPresenter> presenterProvider) {
    return new ActorWithControllerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActorWithControllerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ActorWithControllerActivity instance,
      ActorPresenter presenter) {
    // This is a plain field write, so the field must be reachable from this package. A second
    // injectMembers call replaces the presenter with whatever the provider returns next.
    instance.presenter = presenter;
  }
}
