/*
 * Sets the xRequestCreator field of a MineInteractorImpl from a Provider, either through a
 * MembersInjector instance or through the static setter.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineInteractorImpl_MembersInjector implements MembersInjector<MineInteractorImpl> {
  /**
   * Kept so each injection asks the provider again instead of reusing one creator.
   */
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public MineInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<MineInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new MineInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(MineInteractorImpl instance) {
    // Calls get() on every injection, so whether instances share one creator depends on the
    // provider's scope.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      MineInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Writes the package-private field directly, which is why this class sits in the interactor's
    // own package.
    instance.xRequestCreator = xRequestCreator;
  }
}
