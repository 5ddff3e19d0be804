/*
 * Dagger factory for WebServicePresenter. get passes the Viewer to the constructor, then has the
 * members injector set the WebSocketInteractor field, so the presenter is complete only when get
 * returns. create wraps the two providers, and newInstance builds a presenter without any field
 * injection.
 */
package com.dalsaria.remotecontroller.ui.video;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebServicePresenter_Factory implements Factory<WebServicePresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<WebSocketInteractor> socketInteractorProvider;

  public WebServicePresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<WebSocketInteractor> socketInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.socketInteractorProvider = socketInteractorProvider;
  }

  @Override
  public WebServicePresenter get() {
    WebServicePresenter instance = newInstance(viewerProvider.get());
    // The field can only be set on an instance that already exists, so injection must follow
    // construction.
    WebServicePresenter_MembersInjector.injectSocketInteractor(
        instance, socketInteractorProvider.get());
    return instance;
  }

  public static WebServicePresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<WebSocketInteractor> socketInteractorProvider) {
    return new WebServicePresenter_Factory(viewerProvider, socketInteractorProvider);
  }

  public static WebServicePresenter newInstance(Viewer viewer) {
    return new WebServicePresenter(viewer);
  }
}
