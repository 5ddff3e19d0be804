/*
 * Fills the mineInteractor and callInteractor fields of an existing VideoUserInfoPresenter.
 * injectMembers asks each stored provider for one value per call and assigns mine first, then
 * call. The two static helpers each do a single assignment, and VideoUserInfoPresenter_Factory
 * calls them after construction, so both paths write the same fields in the same way.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoUserInfoPresenter_MembersInjector
    implements MembersInjector<VideoUserInfoPresenter> {
  private final Provider<MineInteractor> mineInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public VideoUserInfoPresenter_MembersInjector(
      Provider<MineInteractor> mineInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    this.mineInteractorProvider = mineInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<VideoUserInfoPresenter> create(
      Provider<MineInteractor> mineInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    return new VideoUserInfoPresenter_MembersInjector(
        mineInteractorProvider, callInteractorProvider);
  }

  @Override
  public void injectMembers(VideoUserInfoPresenter instance) {
    injectMineInteractor(instance, mineInteractorProvider.get());
    // Calling injectMembers again replaces both fields with new provider results.
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectMineInteractor(
      VideoUserInfoPresenter instance, MineInteractor mineInteractor) {
    instance.mineInteractor = mineInteractor;
  }

  /**
   * Kept separate from injectMineInteractor so a caller can set one dependency without touching
   * the other.
   */
  public static void injectCallInteractor(
      VideoUserInfoPresenter instance, CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }
}
