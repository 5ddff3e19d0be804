/*
 * Sets UserInfoPresenter.userRepository through the static injectRepository, which
 * UserInfoPresenter_Factory calls. injectMembers always throws UnsupportedOperationException, so
 * it cannot be used for injection.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import dagger.MembersInjector;

public final class UserInfoPresenter_MembersInjector implements MembersInjector<UserInfoPresenter> {
  @Override
  public void injectMembers(UserInfoPresenter instance) {
    throw new UnsupportedOperationException(
        "Method injection is not supported, please use @Provides in your module.");
  }

  public static void injectRepository(
      UserInfoPresenter instance,
      com.dalsaria.remotecontroller.provider.bll.api.UserApi repository) {
    instance.userRepository = repository;
  }
}
