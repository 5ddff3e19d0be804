/*
 * Assigns a CallInteractor to the callInteractor field of an existing RemoteVideoPresenter.
 * injectMembers pulls one from the stored provider per call, while the static injectCallInteractor
 * lets callers such as RemoteVideoPresenter_Factory set a value they already hold without building
 * this injector.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteVideoPresenter_MembersInjector implements MembersInjector<RemoteVideoPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public RemoteVideoPresenter_MembersInjector(
      Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<RemoteVideoPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new RemoteVideoPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(RemoteVideoPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(RemoteVideoPresenter instance,
      CallInteractor callInteractor) {
    // A direct field write, so the field must be reachable from this package and cannot be
    // private.
    instance.callInteractor = callInteractor;
  }
}
