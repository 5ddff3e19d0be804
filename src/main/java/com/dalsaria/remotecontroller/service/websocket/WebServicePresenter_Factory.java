/*
 * Builds WebServicePresenter instances for dependency injection. get() first constructs the
 * presenter with the viewer from its provider, then sets socketInteractor through the members
 * injector. The interactor is therefore still null inside the constructor. Each get() call builds
 * a new presenter and asks both providers again.
 */
package com.dalsaria.remotecontroller.service.websocket;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebServicePresenter_Factory implements Factory<WebServicePresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<WebSocketInteractor> socketInteractorProvider;

  public WebServicePresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<WebSocketInteractor> socketInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.socketInteractorProvider = socketInteractorProvider;
  }

  @Override
  public WebServicePresenter get() {
    // The constructor runs before field injection, so it must not use socketInteractor.
    WebServicePresenter instance = newInstance(viewerProvider.get());
    WebServicePresenter_MembersInjector.injectSocketInteractor(
        instance, socketInteractorProvider.get());
    return instance;
  }

  public static WebServicePresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<WebSocketInteractor> socketInteractorProvider) {
    return new WebServicePresenter_Factory(viewerProvider, socketInteractorProvider);
  }

  public static WebServicePresenter newInstance(Viewer viewer) {
    return new WebServicePresenter(viewer);
  }
}
