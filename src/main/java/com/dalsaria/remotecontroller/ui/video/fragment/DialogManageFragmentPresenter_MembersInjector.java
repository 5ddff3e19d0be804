/*
 * Sets the field-injected callInteractor on an existing presenter, taking a value from the
 * provider on each injectMembers call. The static injectCallInteractor writes the package-private
 * field directly, and the presenter factory calls it right after construction.
 */
package com.dalsaria.remotecontroller.ui.video.fragment;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogManageFragmentPresenter_MembersInjector implements MembersInjector<DialogManageFragmentPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public DialogManageFragmentPresenter_MembersInjector(
      Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<DialogManageFragmentPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new DialogManageFragmentPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(DialogManageFragmentPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(DialogManageFragmentPresenter instance,
      CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }
}
