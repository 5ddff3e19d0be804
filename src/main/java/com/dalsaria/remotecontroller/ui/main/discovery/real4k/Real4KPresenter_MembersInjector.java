/*
 * Sets Real4KPresenter's package-private interactor field from a Provider. injectMembers calls
 * interactorProvider.get() on each call and passes the result to the static injectMInteractor.
 * Real4KPresenter_Factory.get also calls injectMInteractor right after constructing a presenter,
 * so both paths assign the field the same way.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.real4k;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.Real4KInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Real4KPresenter_MembersInjector implements MembersInjector<Real4KPresenter> {
  private final Provider<Real4KInteractor> interactorProvider;

  public Real4KPresenter_MembersInjector(Provider<Real4KInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<Real4KPresenter> create(
      Provider<Real4KInteractor> interactorProvider) {
    return new Real4KPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(Real4KPresenter instance) {
    injectMInteractor(instance, interactorProvider.get());
  }

  public static void injectMInteractor(Real4KPresenter instance, Real4KInteractor mInteractor) {
    instance.interactor = mInteractor;
  }
}
