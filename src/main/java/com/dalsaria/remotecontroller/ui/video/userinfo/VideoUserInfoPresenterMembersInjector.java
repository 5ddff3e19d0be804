/*
 * Field injectors for VideoUserInfoPresenter, each writing one repository into its package-private
 * field. The factory calls both right after construction, and uploadUserInfo dereferences both, so
 * neither call can be skipped.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

public final class VideoUserInfoPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VideoUserInfoPresenter> {

  public static void injectUserInfoRepository(
                VideoUserInfoPresenter instance, UserApi userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }

  public static void injectRemoteRepository(
          VideoUserInfoPresenter instance, CallApi remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }
}
