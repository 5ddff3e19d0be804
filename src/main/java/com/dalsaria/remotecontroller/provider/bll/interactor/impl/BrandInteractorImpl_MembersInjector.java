/*
 * Dagger members injector that sets BrandInteractorImpl's xRequestCreator from a Provider when the
 * user component's inject method runs in that class's constructor.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandInteractorImpl_MembersInjector
    implements MembersInjector<BrandInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public BrandInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    // Enforced only with JVM assertions enabled; otherwise a null provider fails later, during
    // injection.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<BrandInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new BrandInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(BrandInteractorImpl instance) {
    // A null instance is rejected before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again, so sharing depends on that provider's scope.
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Static variant that writes the field directly and skips the null check that injectMembers
   * performs.
   */
  public static void injectXRequestCreator(
      BrandInteractorImpl instance, Provider<XRequestCreator> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
