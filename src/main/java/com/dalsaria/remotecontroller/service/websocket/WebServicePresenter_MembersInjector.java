/*
 * Sets the socketInteractor field of an already built WebServicePresenter. injectMembers asks the
 * provider for an interactor on every call, and the static injectSocketInteractor lets the factory
 * set the field without an injector instance.
 */
package com.dalsaria.remotecontroller.service.websocket;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebServicePresenter_MembersInjector
    implements MembersInjector<WebServicePresenter> {
  private final Provider<WebSocketInteractor> socketInteractorProvider;

  public WebServicePresenter_MembersInjector(
      Provider<WebSocketInteractor> socketInteractorProvider) {
    this.socketInteractorProvider = socketInteractorProvider;
  }

  public static MembersInjector<WebServicePresenter> create(
      Provider<WebSocketInteractor> socketInteractorProvider) {
    return new WebServicePresenter_MembersInjector(socketInteractorProvider);
  }

  @Override
  public void injectMembers(WebServicePresenter instance) {
    injectSocketInteractor(instance, socketInteractorProvider.get());
  }

  public static void injectSocketInteractor(
      WebServicePresenter instance, WebSocketInteractor socketInteractor) {
    // Assigns the field directly, so socketInteractor must stay non-private and in this package.
    instance.socketInteractor = socketInteractor;
  }
}
