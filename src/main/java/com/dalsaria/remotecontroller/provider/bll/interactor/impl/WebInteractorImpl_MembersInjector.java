/*
 * Puts an XRequestCreator into the xRequestCreator field of WebInteractorImpl for a Dagger
 * component. create wraps the provider, and injectMembers reads it once per call and delegates to
 * the static injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebInteractorImpl_MembersInjector implements MembersInjector<WebInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public WebInteractorImpl_MembersInjector(Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<WebInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new WebInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(WebInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      WebInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Writes the field directly, so xRequestCreator must not become private.
    instance.xRequestCreator = xRequestCreator;
  }
}
