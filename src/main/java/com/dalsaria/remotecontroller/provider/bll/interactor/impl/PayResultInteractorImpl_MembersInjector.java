/*
 * Sets a PayResultInteractorImpl's xRequestCreator from a Provider, through either an injector
 * instance or the static helper.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultInteractorImpl_MembersInjector
    implements MembersInjector<PayResultInteractorImpl> {
  /**
   * Held so each call to injectMembers gets a value from the provider at that moment.
   */
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public PayResultInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<PayResultInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new PayResultInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(PayResultInteractorImpl instance) {
    // get() runs on every injection; whether the creator is shared depends on the provider's
    // scope.
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      PayResultInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Plain field assignment, possible only because the field is package-private and this class is
    // in the same package.
    instance.xRequestCreator = xRequestCreator;
  }
}
