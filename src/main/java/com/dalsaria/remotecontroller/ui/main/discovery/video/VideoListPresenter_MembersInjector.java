/*
 * Assigns the interactor field of a VideoListPresenter for dagger. injectMembers takes a value
 * from the provider on each call, and VideoListPresenter_Factory also calls the static
 * injectMInteractor directly after construction.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.video;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoListrInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListPresenter_MembersInjector implements MembersInjector<VideoListPresenter> {
  private final Provider<VideoListrInteractor> mInteractorProvider;

  public VideoListPresenter_MembersInjector(
      Provider<VideoListrInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<VideoListPresenter> create(
      Provider<VideoListrInteractor> mInteractorProvider) {
    return new VideoListPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(VideoListPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static void injectMInteractor(
      VideoListPresenter instance, VideoListrInteractor mInteractor) {
    // The direct assignment works because the field is package-private and this class is in the
    // same package.
    instance.interactor = mInteractor;
  }
}
