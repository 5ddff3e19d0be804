/*
 * Dagger members injector that sets MovieDetailActivity's package-visible presenter field, taking
 * a value from the provider on each injection.
 */
package com.dalsaria.remotecontroller.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailActivity_MembersInjector implements MembersInjector<MovieDetailActivity> {
  private final Provider<MovieDetailPresenter> presenterProvider;

  public MovieDetailActivity_MembersInjector(Provider<MovieDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MovieDetailActivity> create(
      Provider<MovieDetailPresenter> presenterProvider) {
    return new MovieDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(MovieDetailActivity instance) {
    // Rejects a null target with an explicit message before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant used per field; unlike injectMembers it does not check the instance for null.
   */
  public static void injectPresenter(
      MovieDetailActivity instance, Provider<MovieDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
