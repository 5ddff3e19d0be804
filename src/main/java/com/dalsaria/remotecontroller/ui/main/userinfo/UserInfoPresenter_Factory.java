/*
 * Builds a UserInfoPresenter by calling its constructor with the Viewer from activityProvider,
 * then setting userRepository through UserInfoPresenter_MembersInjector. Because of that order,
 * the repository is null while the constructor runs.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.mvparchitecture.library.viewer.Viewer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private Provider<com.dalsaria.remotecontroller.provider.bll.api.UserApi> repositoryProvider;

  private Provider<Viewer> activityProvider;

  @Override
  public UserInfoPresenter get() {
    return createPresenter();
  }

  public UserInfoPresenter createPresenter() {
    UserInfoPresenter instance = newInstance(activityProvider.get());
    UserInfoPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserInfoPresenter newInstance(Viewer activity) {
    return new UserInfoPresenter(activity);
  }
}
