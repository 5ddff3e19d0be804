/*
 * Supplies the callInteractor field of a JoinPresenter, both when a presenter is injected on its
 * own and when JoinPresenter_Factory fills one it has just constructed.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinPresenter_MembersInjector implements MembersInjector<JoinPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public JoinPresenter_MembersInjector(Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<JoinPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new JoinPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(JoinPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(
      JoinPresenter instance, CallInteractor callInteractor) {
    // Writes the field with no checks; calling this again replaces the earlier interactor.
    instance.callInteractor = callInteractor;
  }
}
