/*
 * Sets the webPresenter field of a WebViewActivity from a Dagger provider. injectMembers rejects a
 * null activity and then takes a fresh value from the provider on each call. The static
 * injectWebPresenter does the same assignment without the null check.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<WebPresenter> webPresenterProvider;

  public WebViewActivity_MembersInjector(Provider<WebPresenter> webPresenterProvider) {

    this.webPresenterProvider = webPresenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<WebPresenter> webPresenterProvider
      ) {
    return new WebViewActivity_MembersInjector(webPresenterProvider);
  }

  /**
   * Assigns the field directly and skips the null-instance check that injectMembers makes.
   */
  public static void injectWebPresenter(WebViewActivity instance, Provider<WebPresenter> webPresenterProvider) {
    instance.webPresenter = webPresenterProvider.get();
  }

  @Override
  public final void injectMembers(WebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.webPresenter = webPresenterProvider.get();
  }
}
