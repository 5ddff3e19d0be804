package com.dalsaria.remotecontroller.ui.main.hot;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets VideoFragment's presenter field.
 */
@SuppressWarnings("all")
public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<VideoPresenter> videoPresenterProvider;

  public VideoFragment_MembersInjector(Provider<VideoPresenter> videoPresenterProvider) {
    assert videoPresenterProvider != null;
    this.videoPresenterProvider = videoPresenterProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<VideoPresenter> videoPresenterProvider) {
    return new VideoFragment_MembersInjector(videoPresenterProvider);
  }

  @Override
  public final void injectMembers(VideoFragment instance) {
    // A null fragment is rejected before a presenter is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = videoPresenterProvider.get();
  }

  /**
   * Static form for injecting this single field directly.
   */
  public static void injectVideoPresenter(
      VideoFragment instance, Provider<VideoPresenter> videoPresenterProvider) {
    instance.presenter = videoPresenterProvider.get();
  }
}
