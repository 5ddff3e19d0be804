/*
 * Fills the brandDetailInteractor field of a BrandDetailPresenter from a Dagger provider, after
 * the factory has constructed the presenter. The constructor asserts the provider is non-null.
 * injectMembers throws a NullPointerException on a null presenter, then takes a value from the
 * provider on each call. The static injectBranDetailInteractor does the same assignment without
 * checking the instance.
 */
package com.dalsaria.remotecontroller.ui.branddetail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandDetailInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandDetailPresenter_MembersInjector
    implements MembersInjector<BrandDetailPresenter> {
  private final Provider<BrandDetailInteractor> branDetailInteractorProvider;

  public BrandDetailPresenter_MembersInjector(
      Provider<BrandDetailInteractor> branDetailInteractorProvider) {
    assert branDetailInteractorProvider != null;
    this.branDetailInteractorProvider = branDetailInteractorProvider;
  }

  public static MembersInjector<BrandDetailPresenter> create(
      Provider<BrandDetailInteractor> branDetailInteractorProvider) {
    return new BrandDetailPresenter_MembersInjector(branDetailInteractorProvider);
  }

  @Override
  public final void injectMembers(BrandDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection; whether it returns a shared interactor
    // depends on how it is bound.
    instance.brandDetailInteractor = branDetailInteractorProvider.get();
  }

  public static void injectBranDetailInteractor(
      BrandDetailPresenter instance, Provider<BrandDetailInteractor> branDetailInteractorProvider) {
    instance.brandDetailInteractor = branDetailInteractorProvider.get();
  }
}
