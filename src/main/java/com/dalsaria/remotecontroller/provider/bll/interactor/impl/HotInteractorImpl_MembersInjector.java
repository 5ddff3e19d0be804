package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A new provider get() is taken on each injection and overwrites the field.
 */
public final class HotInteractorImpl_MembersInjector implements MembersInjector<HotInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public HotInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<HotInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new HotInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(HotInteractorImpl instance) {
    // A null target is refused with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Skips the null check; a null instance fails on the field write.
   */
  public static void injectXRequestCreator(
      HotInteractorImpl instance, Provider<XRequestCreator> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
