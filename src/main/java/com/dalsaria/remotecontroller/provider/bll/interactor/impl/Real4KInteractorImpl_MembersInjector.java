/*
 * Sets a Real4KInteractorImpl's xRequestCreator from a Provider, through an injector instance or
 * the static helper.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Real4KInteractorImpl_MembersInjector
    implements MembersInjector<Real4KInteractorImpl> {
  /**
   * Kept so every injection fetches its creator from the provider.
   */
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public Real4KInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<Real4KInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new Real4KInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(Real4KInteractorImpl instance) {
    // get() is called per injection, so instance sharing follows the provider's scope.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      Real4KInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Direct write to the package-private field, which needs the same package.
    instance.xRequestCreator = xRequestCreator;
  }
}
