/*
 * Fills the presenter field of a VideoListFragment for dagger: injectMembers takes a value from
 * the provider on every call and passes it to the static injectPresenter, which assigns the
 * package-private field directly.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListFragment_MembersInjector implements MembersInjector<VideoListFragment> {
  private final Provider<VideoListPresenter> presenterProvider;

  public VideoListFragment_MembersInjector(Provider<VideoListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoListFragment> create(Provider<VideoListPresenter> presenterProvider) {
    return new VideoListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VideoListFragment instance, VideoListPresenter presenter) {
    instance.presenter = presenter;
  }
}
