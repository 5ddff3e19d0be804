/*
 * Fills LoginInteractorImpl's package-private requestCreator field for Dagger. Each injectMembers
 * call pulls a value from the Provider, so whether instances share one XRequestCreator depends on
 * that provider's scope. The static injectXRequestCreator sets the field directly, letting a
 * component assign it without building this injector.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginInteractorImpl_MembersInjector implements MembersInjector<LoginInteractorImpl> {
  private final Provider<XRequestCreator> requestCreatorProvider;

  public LoginInteractorImpl_MembersInjector(Provider<XRequestCreator> requestCreatorProvider) {
    this.requestCreatorProvider = requestCreatorProvider;
  }

  public static MembersInjector<LoginInteractorImpl> create(
      Provider<XRequestCreator> requestCreatorProvider) {
    return new LoginInteractorImpl_MembersInjector(requestCreatorProvider);
  }

  @Override
  public void injectMembers(LoginInteractorImpl instance) {
    injectXRequestCreator(instance, requestCreatorProvider.get());
  }

  public static void injectXRequestCreator(LoginInteractorImpl instance,
      XRequestCreator xRequestCreator) {
    instance.requestCreator = xRequestCreator;
  }
}
