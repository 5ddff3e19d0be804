/*
 * Fills the interactor field of a ShortVideoPresenter that has already been constructed. Each
 * injectMembers call takes one interactor from the provider and passes it to the static
 * injectMInteractor. ShortVideoPresenter_Factory also calls that method directly after it builds a
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ShortVideoInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoPresenter_MembersInjector
    implements MembersInjector<ShortVideoPresenter> {
  private final Provider<ShortVideoInteractor> mInteractorProvider;

  public ShortVideoPresenter_MembersInjector(
      Provider<ShortVideoInteractor> mInteractorProvider) {
    this.mInteractorProvider = mInteractorProvider;
  }

  public static MembersInjector<ShortVideoPresenter> create(
      Provider<ShortVideoInteractor> mInteractorProvider) {
    return new ShortVideoPresenter_MembersInjector(mInteractorProvider);
  }

  @Override
  public void injectMembers(ShortVideoPresenter instance) {
    injectMInteractor(instance, mInteractorProvider.get());
  }

  public static void injectMInteractor(
      ShortVideoPresenter instance, ShortVideoInteractor interactor) {
    // This is a plain field write, so interactor must be visible from this package and not
    // private.
    instance.interactor = interactor;
  }
}
