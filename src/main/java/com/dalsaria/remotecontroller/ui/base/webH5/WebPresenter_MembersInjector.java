/*
 * Dagger members injector that sets the presenter's webInteractor field to a PayApi from the
 * provider. create wraps a provider, and each injectMembers call takes one value with get and
 * passes it to the static setter.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import dagger.MembersInjector;

import com.dalsaria.remotecontroller.provider.bll.api.PayApi;

import javax.inject.Provider;

public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<PayApi> webInteractorProvider;

  public WebPresenter_MembersInjector(Provider<PayApi> webInteractorProvider) {
    this.webInteractorProvider = webInteractorProvider;
  }

  public static MembersInjector<WebPresenter> create(Provider<PayApi> webInteractorProvider) {
    return new WebPresenter_MembersInjector(webInteractorProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    injectWebInteractor(instance, webInteractorProvider.get());
  }

  /**
   * Assigns the field directly from another class, so webInteractor cannot be private in
   * WebPresenter.
   */
  public static void injectWebInteractor(WebPresenter instance, PayApi webInteractor) {
    instance.webInteractor = webInteractor;
  }
}
