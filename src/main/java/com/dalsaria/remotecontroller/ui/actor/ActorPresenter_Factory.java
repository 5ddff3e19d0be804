/*
 * Builds ActorPresenter instances for Dagger. get() constructs a presenter from the viewer
 * provider, then sets its actorInteractor field through ActorPresenter_MembersInjector, so each
 * presenter it returns has both dependencies in place before use.
 */
package com.dalsaria.remotecontroller.ui.actor;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ActorInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ActorPresenter_Factory implements Factory<ActorPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<ActorInteractor> actorInteractorProvider;

  public ActorPresenter_Factory(Provider<Viewer> viewerProvider, Provider<ActorInteractor> actorInteractorProvider) {

    this.viewerProvider = viewerProvider;

    this.actorInteractorProvider = actorInteractorProvider;

  }

  @Override
  public ActorPresenter get() {
    // Construction has to come first because field injection needs an instance to write into. Each
    // get() call asks both providers again, so whether presenters or interactors are shared
    // depends on those providers' scopes.
    ActorPresenter instance = newInstance(viewerProvider.get());
    ActorPresenter_MembersInjector.injectActorInteractor(instance, actorInteractorProvider.get());
    return instance;
  }

  public static ActorPresenter_Factory create(Provider<Viewer> viewerProvider, Provider<ActorInteractor> actorInteractorProvider) {
  return new ActorPresenter_Factory(viewerProvider, actorInteractorProvider);
}

  public static ActorPresenter newInstance(Viewer viewer) {
  return new ActorPresenter(viewer);
}
}
