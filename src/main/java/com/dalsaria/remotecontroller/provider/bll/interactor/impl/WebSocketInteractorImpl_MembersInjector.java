/*
 * Supplies the xRequestCreator field of WebSocketInteractorImpl for a Dagger component. create
 * wraps the provider, and injectMembers reads one value per call and delegates to the static
 * injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebSocketInteractorImpl_MembersInjector implements MembersInjector<WebSocketInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public WebSocketInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<WebSocketInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new WebSocketInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(WebSocketInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      WebSocketInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Assigns the field directly, so xRequestCreator must stay non-private in this package.
    instance.xRequestCreator = xRequestCreator;
  }
}
