/*
 * Sets the presenter of a LogoutWithControllerActivity from a LogoutPresenter provider, so Dagger
 * can inject an activity it did not construct. injectMembers fetches one presenter per call and
 * passes it to the static setter.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutWithControllerActivity_MembersInjector
    implements MembersInjector<LogoutWithControllerActivity> {
  private final Provider<LogoutPresenter> logoutPresenterProvider;

  public LogoutWithControllerActivity_MembersInjector(
      Provider<LogoutPresenter> logoutPresenterProvider) {
    this.logoutPresenterProvider = logoutPresenterProvider;
  }

  public static MembersInjector<LogoutWithControllerActivity> create(
      Provider<LogoutPresenter> logoutPresenterProvider) {
    return new LogoutWithControllerActivity_MembersInjector(logoutPresenterProvider);
  }

  @Override
  public void injectMembers(LogoutWithControllerActivity instance) {
    injectLogoutPresenter(instance, logoutPresenterProvider.get());
  }

  public static void injectLogoutPresenter(
      LogoutWithControllerActivity instance, LogoutPresenter logoutPresenter) {
    // The setter is named after logoutPresenter but writes the activity's presenter field.
    instance.presenter = logoutPresenter;
  }
}
