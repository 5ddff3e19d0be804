/*
 * Gives a VideoUserInfoWithControllerActivity its VideoUserInfoPresenter by writing the
 * vipPresenter field after the activity exists. The constructor and create only keep the provider.
 * injectMembers takes one presenter from it per call and hands it to the static
 * injectVipPresenter, which callers that already hold a presenter can use directly.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoUserInfoWithControllerActivity_MembersInjector
    implements MembersInjector<VideoUserInfoWithControllerActivity> {
  private final Provider<VideoUserInfoPresenter> vipPresenterProvider;

  public VideoUserInfoWithControllerActivity_MembersInjector(
      Provider<VideoUserInfoPresenter> vipPresenterProvider) {
    this.vipPresenterProvider = vipPresenterProvider;
  }

  public static MembersInjector<VideoUserInfoWithControllerActivity> create(
      Provider<VideoUserInfoPresenter> vipPresenterProvider) {
    return new VideoUserInfoWithControllerActivity_MembersInjector(vipPresenterProvider);
  }

  @Override
  public void injectMembers(VideoUserInfoWithControllerActivity instance) {
    injectVipPresenter(instance, vipPresenterProvider.get());
  }

  public static void injectVipPresenter(
      VideoUserInfoWithControllerActivity instance, VideoUserInfoPresenter vipPresenter) {
    instance.vipPresenter = vipPresenter;
  }
}
