/*
 * Produces VideoUserInfoPresenter instances. It constructs the presenter with the view from
 * viewProvider, then injects the UserApi and the CallApi taken from their providers.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class VideoUserInfoPresenterFactory implements dagger.internal.Factory<VideoUserInfoPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<UserApi> userInfoRepositoryProvider;

  private javax.inject.Provider<CallApi> remoteRepositoryProvider;

  @Override
  public VideoUserInfoPresenter get() {
    return createPresenter();
  }

  /**
   * Creates a new presenter on each call, and injects both repositories before returning it,
   * because uploadUserInfo needs both.
   */
  public VideoUserInfoPresenter createPresenter() {
    VideoUserInfoPresenter presenter = newInstance(viewProvider.get());
    VideoUserInfoPresenterMembersInjector.injectUserInfoRepository(presenter, userInfoRepositoryProvider.get());
    VideoUserInfoPresenterMembersInjector.injectRemoteRepository(presenter, remoteRepositoryProvider.get());
    return presenter;
  }

  public static VideoUserInfoPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new VideoUserInfoPresenter(view);
  }
}
