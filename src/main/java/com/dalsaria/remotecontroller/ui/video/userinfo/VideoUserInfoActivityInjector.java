/*
 * Assigns the presenter to VideoUserInfoWithControllerActivity's package-private field, which the
 * activity's input and photo handlers later use.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

public final class VideoUserInfoActivityInjector implements com.allalor.mvp.core.injector.MembersInjector<VideoUserInfoWithControllerActivity> {

  public static void injectPresenter(VideoUserInfoWithControllerActivity instance, VideoUserInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
