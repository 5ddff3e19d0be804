/*
 * Assigns the call, main and mine interactors to a MeetingPresenter's fields. injectMembers pulls
 * one value from each provider per call, in that order. The static inject methods each set a
 * single field from a value the caller supplies, which is how MeetingPresenter_Factory fills a
 * presenter it has just built.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingPresenter_MembersInjector implements MembersInjector<MeetingPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  /**
   * Holds providers rather than interactors, so each injectMembers call may receive fresh
   * instances, depending on how the providers are scoped.
   */
  public MeetingPresenter_MembersInjector(
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  public static MembersInjector<MeetingPresenter> create(
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    return new MeetingPresenter_MembersInjector(callInteractorProvider, mainInteractorProvider,
        mineInteractorProvider);
  }

  @Override
  public void injectMembers(MeetingPresenter instance) {
    injectCallInteractor(instance, callInteractorProvider.get());
    injectMainInteractor(instance, mainInteractorProvider.get());
    injectMineInteractor(instance, mineInteractorProvider.get());
  }

  /**
   * These assignments need the presenter's interactor fields to be visible in this package. A null
   * argument is stored as is, with no check.
   */
  public static void injectCallInteractor(MeetingPresenter instance,
      CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }

  public static void injectMainInteractor(MeetingPresenter instance,
      MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  public static void injectMineInteractor(MeetingPresenter instance,
      MineInteractor mineInteractor) {
    instance.mineInteractor = mineInteractor;
  }
}
