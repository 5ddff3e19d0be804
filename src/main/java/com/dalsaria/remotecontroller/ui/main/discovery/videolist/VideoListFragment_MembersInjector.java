/*
 * Sets the fragment's package-private presenter field directly, with no null check; it must run
 * before onCreate calls bind.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.videolist;

public final class VideoListFragment_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VideoListFragment> {

  public static void injectPresenter(
      VideoListFragment instance, VideoListPresenter presenter) {
    instance.presenter = presenter;
  }
}
