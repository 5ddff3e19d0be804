/*
 * Sets the presenter field of a MovieDetailWithControllerActivity from a provider. injectMembers()
 * fetches a presenter and passes it to the static injectPresenter(), which any code already
 * holding a presenter can call directly.
 */
package com.dalsaria.remotecontroller.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailWithControllerActivity_MembersInjector implements MembersInjector<MovieDetailWithControllerActivity> {
  private final Provider<MovieDetailPresenter> presenterProvider;

  public MovieDetailWithControllerActivity_MembersInjector(
      Provider<MovieDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MovieDetailWithControllerActivity> create(
      Provider<MovieDetailPresenter> presenterProvider) {
    return new MovieDetailWithControllerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MovieDetailWithControllerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MovieDetailWithControllerActivity instance,
      MovieDetailPresenter presenter) {
    // Overwrites any presenter already assigned; the field must not be private for this write to
    // compile.
    instance.presenter = presenter;
  }
}
