/*
 * Sets the CallInteractor field of an existing DialogPresenter for Dagger, taking a value from the
 * provider on each injectMembers call.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogPresenter_MembersInjector implements MembersInjector<DialogPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public DialogPresenter_MembersInjector(Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<DialogPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new DialogPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(DialogPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(DialogPresenter instance,
      CallInteractor callInteractor) {
    // Writes the field directly, which works because callInteractor is package-private and this
    // class shares its package.
    instance.callInteractor = callInteractor;
  }
}
