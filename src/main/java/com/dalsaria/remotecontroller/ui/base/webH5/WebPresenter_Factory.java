/*
 * Creates WebPresenter instances for Dagger. get() takes the viewer from one provider, builds the
 * presenter with newInstance, then sets its PayApi field through WebPresenter_MembersInjector.
 * Each call makes a new presenter and queries both providers, and create is the static way to
 * build the factory.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import com.dalsaria.remotecontroller.provider.bll.api.PayApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<PayApi> webInteractorProvider;

  public WebPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<PayApi> webInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.webInteractorProvider = webInteractorProvider;
  }

  @Override
  public WebPresenter get() {
    WebPresenter instance = newInstance(viewerProvider.get());
    // The field is injected after construction, so the WebPresenter constructor cannot use
    // webInteractor.
    WebPresenter_MembersInjector.injectWebInteractor(instance, webInteractorProvider.get());
    return instance;
  }

  public static WebPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<PayApi> webInteractorProvider) {
    return new WebPresenter_Factory(viewerProvider, webInteractorProvider);
  }

  public static WebPresenter newInstance(Viewer viewer) {
    return new WebPresenter(viewer);
  }
}
