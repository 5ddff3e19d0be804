/*
 * Builds a UserNamePresenter by calling its constructor with the Viewer from activityProvider,
 * then setting userRepository through UserNamePresenter_MembersInjector. Because of that order,
 * the repository is null while the constructor runs.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserNamePresenter_Factory implements Factory<UserNamePresenter> {
  private Provider<Viewer> activityProvider;

  private Provider<UserApi> repositoryProvider;

  @Override
  public UserNamePresenter get() {
    return createPresenter();
  }

  public UserNamePresenter createPresenter() {
    UserNamePresenter instance = newInstance(activityProvider.get());
    UserNamePresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserNamePresenter newInstance(Viewer activity) {
    return new UserNamePresenter(activity);
  }
}
