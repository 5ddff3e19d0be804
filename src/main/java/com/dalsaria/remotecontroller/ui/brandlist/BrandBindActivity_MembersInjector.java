/*
 * Sets the @Inject presenter field on BrandBindActivity from a Provider. injectMembers rejects a
 * null activity with a NullPointerException. The static injectBrandBindPresenter makes the same
 * assignment without that check. Each injection calls get() on the provider once.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandBindActivity_MembersInjector implements MembersInjector<BrandBindActivity> {
  private final Provider<BrandBindPresenter> brandBindPresenterProvider;

  public BrandBindActivity_MembersInjector(
      Provider<BrandBindPresenter> brandBindPresenterProvider) {
    // This assert fires only when Java assertions are enabled.
    assert brandBindPresenterProvider != null;
    this.brandBindPresenterProvider = brandBindPresenterProvider;
  }

  public static MembersInjector<BrandBindActivity> create(
      Provider<BrandBindPresenter> brandBindPresenterProvider) {
    return new BrandBindActivity_MembersInjector(brandBindPresenterProvider);
  }

  @Override
  public final void injectMembers(BrandBindActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.brandBindPresenter = brandBindPresenterProvider.get();
  }

  public static void injectBrandBindPresenter(
      BrandBindActivity instance, Provider<BrandBindPresenter> brandBindPresenterProvider) {
    instance.brandBindPresenter = brandBindPresenterProvider.get();
  }
}
