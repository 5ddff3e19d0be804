/*
 * Sets the activity's presenter field directly through the static injectPresenter. injectMembers
 * always throws UnsupportedOperationException, so it cannot be used to inject the activity.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import dagger.MembersInjector;

public final class UserInfoWithControllerActivity_MembersInjector
    implements MembersInjector<UserInfoWithControllerActivity> {
  @Override
  public void injectMembers(UserInfoWithControllerActivity instance) {
    throw new UnsupportedOperationException(
        "Method injection is not supported, please use @Provides in your module.");
  }

  public static void injectPresenter(
      UserInfoWithControllerActivity instance, UserInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
