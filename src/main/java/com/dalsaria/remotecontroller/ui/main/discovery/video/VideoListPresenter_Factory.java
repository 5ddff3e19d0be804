/*
 * Builds VideoListPresenter instances for dagger in two steps: get() constructs one with the
 * viewer from viewerProvider, then sets the interactor field from mInteractorProvider through
 * VideoListPresenter_MembersInjector. Every get() call returns a new presenter, and the interactor
 * is set only after the constructor has returned.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.video;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoListrInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<VideoListrInteractor> mInteractorProvider;

  public VideoListPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<VideoListrInteractor> mInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public VideoListPresenter get() {
    VideoListPresenter instance = newInstance(viewerProvider.get());
    VideoListPresenter_MembersInjector.injectMInteractor(instance, mInteractorProvider.get());
    return instance;
  }

  public static VideoListPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<VideoListrInteractor> mInteractorProvider) {
    return new VideoListPresenter_Factory(viewerProvider, mInteractorProvider);
  }

  /**
   * Constructs only, leaving the interactor field null until it is injected.
   */
  public static VideoListPresenter newInstance(Viewer viewer) {
    return new VideoListPresenter(viewer);
  }
}
