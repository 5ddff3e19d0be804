/*
 * Sets the brandDetailPresenter field of a BrandDetailActivity from a Dagger provider. The
 * constructor asserts the provider is non-null. injectMembers throws on a null activity and takes
 * a new value from the provider on each call. The static injectDevicePresenter assigns the field
 * the same way but has no null check.
 */
package com.dalsaria.remotecontroller.ui.branddetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandDetailActivity_MembersInjector
    implements MembersInjector<BrandDetailActivity> {
  private final Provider<BrandDetailPresenter> devicePresenterProvider;

  public BrandDetailActivity_MembersInjector(
      Provider<BrandDetailPresenter> devicePresenterProvider) {
    assert devicePresenterProvider != null;
    this.devicePresenterProvider = devicePresenterProvider;
  }

  public static MembersInjector<BrandDetailActivity> create(
      Provider<BrandDetailPresenter> devicePresenterProvider) {
    return new BrandDetailActivity_MembersInjector(devicePresenterProvider);
  }

  @Override
  public final void injectMembers(BrandDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.brandDetailPresenter = devicePresenterProvider.get();
  }

  /**
   * Direct field assignment with no check on the instance.
   */
  public static void injectDevicePresenter(
      BrandDetailActivity instance, Provider<BrandDetailPresenter> devicePresenterProvider) {
    instance.brandDetailPresenter = devicePresenterProvider.get();
  }
}
