/*
 * Sets AppActivity's appPresenter field from a provider. injectMembers() fetches one presenter per
 * call and hands it to the static setter.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
  private final Provider<AppPresenter> appPresenterProvider;

  public AppActivity_MembersInjector(Provider<AppPresenter> appPresenterProvider) {
    this.appPresenterProvider = appPresenterProvider;
  }

  public static MembersInjector<AppActivity> create(Provider<AppPresenter> appPresenterProvider) {
    return new AppActivity_MembersInjector(appPresenterProvider);
  }

  @Override
  public void injectMembers(AppActivity instance) {
    injectAppPresenter(instance, appPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field must stay non-private.
   */
  public static void injectAppPresenter(AppActivity instance, AppPresenter appPresenter) {
    instance.appPresenter = appPresenter;
  }
}
