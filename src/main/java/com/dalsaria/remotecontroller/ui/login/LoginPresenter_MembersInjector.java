/*
 * Sets the loginInteractor and mainInteractor fields of an already built LoginPresenter.
 * injectMembers pulls one instance from each provider and passes it to the static setters.
 * LoginPresenter_Factory.get also calls those setters directly after construction.
 */
package com.dalsaria.remotecontroller.ui.login;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.LoginInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  public LoginPresenter_MembersInjector(
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    return new LoginPresenter_MembersInjector(loginInteractorProvider, mainInteractorProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Each provider is asked once per call, so injecting the same presenter twice replaces both
    // fields with whatever the providers return the second time.
    injectLoginInteractor(instance, loginInteractorProvider.get());
    injectMainInteractor(instance, mainInteractorProvider.get());
  }

  public static void injectLoginInteractor(LoginPresenter instance,
      LoginInteractor loginInteractor) {
    // This assigns the field directly, so LoginPresenter must keep it visible to this package; a
    // null argument is stored as is.
    instance.loginInteractor = loginInteractor;
  }

  public static void injectMainInteractor(LoginPresenter instance,
      MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }
}
