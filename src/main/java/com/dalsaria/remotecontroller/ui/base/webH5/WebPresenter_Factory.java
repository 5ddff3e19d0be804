package com.dalsaria.remotecontroller.ui.base.webH5;

import com.dalsaria.remotecontroller.provider.bll.api.PayApi;
import com.allalor.a.a.c.a_2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<a_2> viewerProvider;

  private final Provider<PayApi> webInteractorProvider;

  public WebPresenter_Factory(
      Provider<a_2> viewerProvider,
      Provider<PayApi> webInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.webInteractorProvider = webInteractorProvider;
  }

  @Override
  public WebPresenter get() {
    WebPresenter instance = newInstance(viewerProvider.get());
    WebPresenter_MembersInjector.injectWebInteractor(instance, webInteractorProvider.get());
    return instance;
  }

  public static WebPresenter_Factory create(
      Provider<a_2> viewerProvider,
      Provider<PayApi> webInteractorProvider) {
    return new WebPresenter_Factory(viewerProvider, webInteractorProvider);
  }

  public static WebPresenter newInstance(a_2 viewer) {
    return new WebPresenter(viewer);
  }
}
