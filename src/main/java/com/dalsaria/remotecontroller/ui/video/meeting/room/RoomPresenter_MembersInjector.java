/*
 * Supplies the callInteractor field of a RoomPresenter, both when a presenter is injected on its
 * own and when RoomPresenter_Factory fills one it has just constructed.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomPresenter_MembersInjector implements MembersInjector<RoomPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public RoomPresenter_MembersInjector(Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<RoomPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new RoomPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(RoomPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(
      RoomPresenter instance, CallInteractor callInteractor) {
    // Writes the field with no checks; calling this again replaces the earlier interactor.
    instance.callInteractor = callInteractor;
  }
}
