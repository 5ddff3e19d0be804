/*
 * Assigns a Provider's XRequestCreator to a MovieDetailInteractorImpl, either through an injector
 * instance or through the static setter.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailInteractorImpl_MembersInjector
    implements MembersInjector<MovieDetailInteractorImpl> {
  /**
   * Stored so injectMembers can fetch a fresh value for each instance it fills.
   */
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public MovieDetailInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<MovieDetailInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new MovieDetailInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(MovieDetailInteractorImpl instance) {
    // Calls get() once per injection, so sharing of creators follows the provider's scope.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      MovieDetailInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Direct assignment to the package-private field, which requires this class to share the
    // interactor's package.
    instance.xRequestCreator = xRequestCreator;
  }
}
