/*
 * Sets the WebSocketInteractor field on an existing WebServicePresenter. injectMembers takes the
 * value from its provider, and the static injectSocketInteractor, which the factory uses, takes it
 * as an argument. The assignment writes the package-private field directly, so this class must
 * stay in the presenter's package.
 */
package com.dalsaria.remotecontroller.ui.video;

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
    // Calls provider.get anew on each injection; whether that returns a shared instance depends on
    // the provider's scope.
    injectSocketInteractor(instance, socketInteractorProvider.get());
  }

  public static void injectSocketInteractor(
      WebServicePresenter instance, WebSocketInteractor webSocketInteractor) {
    instance.webSocketInteractor = webSocketInteractor;
  }}
