package com.dalsaria.remotecontroller.ui.base.webH5;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for the activity. Each injectMembers call takes one WebPresenter from
 * the provider with get and stores it through the static setter into the activity's
 * package-private webPresenter field. Because injectMembers calls get each time, whether a
 * presenter is shared depends on the provider's scope.
 */
public final class WebViewWithControllerActivity_MembersInjector implements MembersInjector<WebViewWithControllerActivity> {
  private final Provider<WebPresenter> webPresenterProvider;

  public WebViewWithControllerActivity_MembersInjector(Provider<WebPresenter> webPresenterProvider) {
    this.webPresenterProvider = webPresenterProvider;
  }

  public static MembersInjector<WebViewWithControllerActivity> create(
      Provider<WebPresenter> webPresenterProvider) {
    return new WebViewWithControllerActivity_MembersInjector(webPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewWithControllerActivity instance) {
    injectWebPresenter(instance, webPresenterProvider.get());
  }

  public static void injectWebPresenter(
      WebViewWithControllerActivity instance, WebPresenter webPresenter) {
    instance.webPresenter = webPresenter;
  }
}
