/*
 * Fills the injected loginInteractor field of CheckCodePresenter from a provider.
 * CheckCodePresenter_Factory calls the static injectLoginInteractor directly right after
 * construction, and injectMembers does the same for an existing instance.
 */
package com.dalsaria.remotecontroller.ui.login.checkcode;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckCodePresenter_MembersInjector implements MembersInjector<CheckCodePresenter> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  public CheckCodePresenter_MembersInjector(Provider<LoginInteractor> loginInteractorProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
  }

  public static MembersInjector<CheckCodePresenter> create(
      Provider<LoginInteractor> loginInteractorProvider) {
    return new CheckCodePresenter_MembersInjector(loginInteractorProvider);
  }

  @Override
  public void injectMembers(CheckCodePresenter instance) {
    injectLoginInteractor(instance, loginInteractorProvider.get());
  }

  public static void injectLoginInteractor(
      CheckCodePresenter instance, LoginInteractor loginInteractor) {
    // Assigns the field directly, so loginInteractor must stay non-private and in this package.
    instance.loginInteractor = loginInteractor;
  }
}
