/*
 * Sets UserNamePresenter.userRepository through the static injectRepository, which
 * UserNamePresenter_Factory calls. injectMembers always throws UnsupportedOperationException, so
 * it cannot be used for injection.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import dagger.MembersInjector;

public final class UserNamePresenter_MembersInjector implements MembersInjector<UserNamePresenter> {
  @Override
  public void injectMembers(UserNamePresenter instance) {
    throw new UnsupportedOperationException(
        "Method injection is not supported, please use @Provides in your module.");
  }

  public static void injectRepository(
      UserNamePresenter instance,
      com.dalsaria.remotecontroller.provider.bll.api.UserApi repository) {
    instance.userRepository = repository;
  }
}
