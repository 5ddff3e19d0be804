package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Here the injection method is named injectXRequest, but it still assigns
 * WebInteractorImpl.xRequestCreator directly.
 */
public final class WebInteractorImpl_MembersInjector implements MembersInjector<WebInteractorImpl> {
  private final Provider<XRequestCreator> xRequestProvider;

  public WebInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestProvider) {
    this.xRequestProvider = xRequestProvider;
  }

  public static MembersInjector<WebInteractorImpl> create(
      Provider<XRequestCreator> xRequestProvider) {
    return new WebInteractorImpl_MembersInjector(xRequestProvider);
  }

  @Override
  public void injectMembers(WebInteractorImpl instance) {
    // A new get() is made on every injection.
    injectXRequest(instance, xRequestProvider.get());
  }

  public static void injectXRequest(
      WebInteractorImpl instance, XRequestCreator xRequestCreator) {
    instance.xRequestCreator = xRequestCreator;
  }
}
