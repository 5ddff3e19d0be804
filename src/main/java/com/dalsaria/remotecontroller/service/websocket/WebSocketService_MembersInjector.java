/*
 * Sets the webServicePresenter field of a WebSocketService. injectMembers asks the provider for a
 * presenter on each call, and the static injectWebServicePresenter does the assignment.
 */
package com.dalsaria.remotecontroller.service.websocket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  private final Provider<WebServicePresenter> webServicePresenterProvider;

  public WebSocketService_MembersInjector(
      Provider<WebServicePresenter> webServicePresenterProvider) {
    this.webServicePresenterProvider = webServicePresenterProvider;
  }

  public static MembersInjector<WebSocketService> create(
      Provider<WebServicePresenter> webServicePresenterProvider) {
    return new WebSocketService_MembersInjector(webServicePresenterProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    injectWebServicePresenter(instance, webServicePresenterProvider.get());
  }

  public static void injectWebServicePresenter(
      WebSocketService instance, WebServicePresenter webServicePresenter) {
    // A direct field write, so WebSocketService must keep webServicePresenter non-private and in
    // this package.
    instance.webServicePresenter = webServicePresenter;
  }
}
