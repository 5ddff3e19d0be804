/*
 * Sets the actorInteractor field of an existing ActorPresenter from a provider. The static
 * injectActorInteractor is also called directly by ActorPresenter_Factory right after
 * construction.
 */
package com.dalsaria.remotecontroller.ui.actor;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ActorInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ActorPresenter_MembersInjector implements MembersInjector<ActorPresenter> {
  private final Provider<ActorInteractor> actorInteractorProvider;

  public ActorPresenter_MembersInjector(Provider<ActorInteractor> actorInteractorProvider) {

    this.actorInteractorProvider = actorInteractorProvider;

  }

  public static MembersInjector<ActorPresenter> create(Provider<ActorInteractor> actorInteractorProvider) {
    return new ActorPresenter_MembersInjector(actorInteractorProvider);
  }

  @Override
  public void injectMembers(ActorPresenter instance) {
    injectActorInteractor(instance, actorInteractorProvider.get());
  }

  public static void injectActorInteractor(ActorPresenter instance,
      ActorInteractor actorInteractor) {
    // Writes the field directly, so it must stay non-private and reachable from this package. Any
    // value already in the field is overwritten, including with null if the provider returns null.
    instance.actorInteractor = actorInteractor;
  }
}
