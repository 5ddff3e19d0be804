/*
 * Sets BrandBindPresenter's @Inject brandInteractor field from a Provider.
 * BrandBindPresenter_Factory calls injectMembers right after constructing the presenter, so
 * onRequestBrandInfo can use the interactor. injectMembers throws a NullPointerException for a
 * null presenter; the static injectBrandInterator assigns without that check.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandBindPresenter_MembersInjector implements MembersInjector<BrandBindPresenter> {
  private final Provider<BrandInteractor> brandInteratorProvider;

  public BrandBindPresenter_MembersInjector(Provider<BrandInteractor> brandInteratorProvider) {
    // Checked only when Java assertions are enabled.
    assert brandInteratorProvider != null;
    this.brandInteratorProvider = brandInteratorProvider;
  }

  public static MembersInjector<BrandBindPresenter> create(
      Provider<BrandInteractor> brandInteratorProvider) {
    return new BrandBindPresenter_MembersInjector(brandInteratorProvider);
  }

  @Override
  public final void injectMembers(BrandBindPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.brandInteractor = brandInteratorProvider.get();
  }

  public static void injectBrandInterator(
      BrandBindPresenter instance, Provider<BrandInteractor> brandInteratorProvider) {
    instance.brandInteractor = brandInteratorProvider.get();
  }
}
