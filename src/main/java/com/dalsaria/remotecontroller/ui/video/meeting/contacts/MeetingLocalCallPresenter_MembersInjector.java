/*
 * Fills a MeetingLocalCallPresenter's callInteractor field. The value comes from a provider
 * through injectMembers, or from the caller through the static injectCallInteractor, which
 * MeetingLocalCallPresenter_Factory calls after construction.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingLocalCallPresenter_MembersInjector implements MembersInjector<MeetingLocalCallPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public MeetingLocalCallPresenter_MembersInjector(Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<MeetingLocalCallPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new MeetingLocalCallPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(MeetingLocalCallPresenter instance) {
    // Asks the provider on every injection, so each presenter gets whatever the binding supplies
    // at that moment.
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(MeetingLocalCallPresenter instance, CallInteractor callInteractor) {
    // Direct package-visible field write; a null argument is stored unchanged.
    instance.callInteractor = callInteractor;
  }
}
