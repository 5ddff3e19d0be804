/*
 * Dagger members injector for LogoutActivity: it holds a LogoutPresenter provider and, on each
 * injection, assigns the provider's result to the activity's package-private logoutPresenter
 * field.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<LogoutPresenter> logoutPresenterProvider;

  public LogoutActivity_MembersInjector(Provider<LogoutPresenter> logoutPresenterProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider surfaces
    // later, at get().
    assert logoutPresenterProvider != null;
    this.logoutPresenterProvider = logoutPresenterProvider;
  }

  public static MembersInjector<LogoutActivity> create(
      Provider<LogoutPresenter> logoutPresenterProvider) {
    return new LogoutActivity_MembersInjector(logoutPresenterProvider);
  }

  @Override
  public final void injectMembers(LogoutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logoutPresenter = logoutPresenterProvider.get();
  }

  /**
   * Static form that sets the field directly, without the null-instance check done by
   * injectMembers.
   */
  public static void injectLogoutPresenter(
      LogoutActivity instance, Provider<LogoutPresenter> logoutPresenterProvider) {
    instance.logoutPresenter = logoutPresenterProvider.get();
  }
}
