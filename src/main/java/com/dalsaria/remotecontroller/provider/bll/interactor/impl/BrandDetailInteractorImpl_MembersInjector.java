/*
 * Dagger members injector that fills BrandDetailInteractorImpl's xRequestCreator field from a
 * Provider. It is used by the component inject call made in that class's constructor.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandDetailInteractorImpl_MembersInjector
    implements MembersInjector<BrandDetailInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public BrandDetailInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    // Checked only when the JVM runs with assertions on; otherwise a null provider fails at
    // injection time.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<BrandDetailInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new BrandDetailInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(BrandDetailInteractorImpl instance) {
    // A null instance is rejected explicitly before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether instances share one XRequestCreator
    // depends on how that provider is scoped.
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Static form that sets the field directly and, unlike injectMembers, does not check the
   * instance for null.
   */
  public static void injectXRequestCreator(
      BrandDetailInteractorImpl instance, Provider<XRequestCreator> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
