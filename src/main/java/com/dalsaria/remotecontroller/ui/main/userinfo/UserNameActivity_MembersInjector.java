/*
 * Sets UserNameActivity.presenter through the static injectPresenter. injectMembers always throws
 * UnsupportedOperationException instead of injecting.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import dagger.MembersInjector;

public final class UserNameActivity_MembersInjector implements MembersInjector<UserNameActivity> {
  @Override
  public void injectMembers(UserNameActivity instance) {
    throw new UnsupportedOperationException(
        "Method injection is not supported, please use @Provides in your module.");
  }

  public static void injectPresenter(UserNameActivity instance, UserNamePresenter presenter) {
    instance.presenter = presenter;
  }
}
