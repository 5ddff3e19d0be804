/*
 * Sets the service's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and passes it to the static helper, which assigns the package-visible
 * field directly. create is a factory for the injector.
 */
package com.dalsaria.remotecontroller.service;

import com.dalsaria.remotecontroller.ui.video.WebServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  private final Provider<WebServicePresenter> webServicePresenterProvider;

  public WebSocketService_MembersInjector(Provider<WebServicePresenter> webServicePresenterProvider) {
    this.webServicePresenterProvider = webServicePresenterProvider;
  }

  public static MembersInjector<WebSocketService> create(
      Provider<WebServicePresenter> webServicePresenterProvider) {
    return new WebSocketService_MembersInjector(webServicePresenterProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    // Calls get each time; whether the same presenter is returned depends on the provider.
    injectWebServicePresenter(instance, webServicePresenterProvider.get());
  }

  public static void injectWebServicePresenter(WebSocketService instance,
      WebServicePresenter webServicePresenter) {
    instance.webServicePresenter = webServicePresenter;
  }
}
