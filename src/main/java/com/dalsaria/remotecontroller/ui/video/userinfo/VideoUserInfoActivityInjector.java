package com.dalsaria.remotecontroller.ui.video.userinfo;

public final class VideoUserInfoActivityInjector implements b.a_2<VideoUserInfoWithControllerActivity> {

  /**
   * Sets the activity's package-visible presenter field directly.
   */
  public static void injectPresenter(VideoUserInfoWithControllerActivity instance, VideoUserInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
