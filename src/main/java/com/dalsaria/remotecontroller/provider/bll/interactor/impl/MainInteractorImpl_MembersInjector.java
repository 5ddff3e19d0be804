/*
 * Fills MainInteractorImpl's package-private requestCreator field for Dagger. Each injectMembers
 * call pulls a value from the Provider, so whether instances share one XRequestCreator depends on
 * that provider's scope. The static injectXRequestCreator sets the field directly, letting a
 * component assign it without building this injector.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainInteractorImpl_MembersInjector implements MembersInjector<MainInteractorImpl> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public MainInteractorImpl_MembersInjector(Provider<XRequestCreator> requestCreatorProvider) {
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<MainInteractorImpl> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new MainInteractorImpl_MembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(MainInteractorImpl instance) {
    injectXRequestCreator(instance, requestCreatorProvider.get());
  }

  public static void injectXRequestCreator(MainInteractorImpl instance,
      XRequestCreator xRequestCreator) {
    instance.requestCreator = xRequestCreator;
  }
}
