/*
 * Sets a RemoteHomeInteractorImpl's xRequestCreator from a Provider, through an injector instance
 * or the static helper.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteHomeInteractorImpl_MembersInjector
    implements MembersInjector<RemoteHomeInteractorImpl> {
  /**
   * Held so each injection pulls a value from the provider at that moment.
   */
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public RemoteHomeInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<RemoteHomeInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new RemoteHomeInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(RemoteHomeInteractorImpl instance) {
    // get() runs once per injection, so whether creators are shared depends on the provider's
    // scope.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      RemoteHomeInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Assigns the package-private field directly, which is why this class lives in the same
    // package.
    instance.xRequestCreator = xRequestCreator;
  }
}
