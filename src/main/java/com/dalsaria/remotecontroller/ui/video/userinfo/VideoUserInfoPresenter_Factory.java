/*
 * Builds a VideoUserInfoPresenter. The Viewer goes to the constructor, then a MineInteractor and a
 * CallInteractor are assigned to its fields through the static helpers of
 * VideoUserInfoPresenter_MembersInjector. The three providers are stored at construction, and get
 * queries each once per presenter, in the order Viewer, MineInteractor, CallInteractor.
 * newInstance covers only the constructor step, for callers that set the fields themselves.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoUserInfoPresenter_Factory implements Factory<VideoUserInfoPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public VideoUserInfoPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<MineInteractor> mineInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mineInteractorProvider = mineInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public VideoUserInfoPresenter get() {
    VideoUserInfoPresenter instance = newInstance(viewerProvider.get());
    // If a provider throws here, the exception leaves get and the partly filled presenter is never
    // returned.
    VideoUserInfoPresenter_MembersInjector.injectMineInteractor(
        instance, mineInteractorProvider.get());
    VideoUserInfoPresenter_MembersInjector.injectCallInteractor(
        instance, callInteractorProvider.get());
    return instance;
  }

  public static VideoUserInfoPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<MineInteractor> mineInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    return new VideoUserInfoPresenter_Factory(
        viewerProvider, mineInteractorProvider, callInteractorProvider);
  }

  /**
   * Returns a presenter whose mineInteractor and callInteractor fields have not been assigned yet.
   */
  public static VideoUserInfoPresenter newInstance(Viewer viewer) {
    return new VideoUserInfoPresenter(viewer);
  }
}
