/*
 * Fills the package-private callInteractor field of an AdPresenter that already exists.
 * injectMembers takes a value from the provider on each call. The static injectCallInteractor is
 * the same step, and AdPresenter_Factory calls it directly after construction.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdPresenter_MembersInjector implements MembersInjector<AdPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public AdPresenter_MembersInjector(Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<AdPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new AdPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(AdPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(
      AdPresenter instance, CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }
}
