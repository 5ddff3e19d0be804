/*
 * Fills the package-private callInteractor field of a CallPresenter that already exists, taking a
 * value from the provider on each injectMembers call. The static injectCallInteractor does the
 * same for a given interactor, so it can be used right after the presenter is constructed.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallPresenter_MembersInjector implements MembersInjector<CallPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public CallPresenter_MembersInjector(Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<CallPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new CallPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(CallPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  /**
   * It writes the field directly with no null check, so passing null leaves the presenter without
   * an interactor.
   */
  public static void injectCallInteractor(
      CallPresenter instance, CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }
}
