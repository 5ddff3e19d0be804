/*
 * Fills CheckCodeActivity's presenter field from a Provider, calling get() on it once for each
 * injection. injectMembers rejects a null target with a NullPointerException. The static
 * injectCheckCodePresenter sets the same field without that check.
 */
package com.dalsaria.remotecontroller.ui.login.checkcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckCodeActivity_MembersInjector implements MembersInjector<CheckCodeActivity> {
  private final Provider<CheckCodePresenter> checkCodePresenterProvider;

  public CheckCodeActivity_MembersInjector(Provider<CheckCodePresenter> checkCodePresenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is accepted here
    // and fails later, when injection calls get().
    assert checkCodePresenterProvider != null;
    this.checkCodePresenterProvider = checkCodePresenterProvider;
  }

  public static MembersInjector<CheckCodeActivity> create(
      Provider<CheckCodePresenter> checkCodePresenterProvider) {
    return new CheckCodeActivity_MembersInjector(checkCodePresenterProvider);
  }

  @Override
  public final void injectMembers(CheckCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = checkCodePresenterProvider.get();
  }

  public static void injectCheckCodePresenter(
      CheckCodeActivity instance, Provider<CheckCodePresenter> checkCodePresenterProvider) {
    instance.presenter = checkCodePresenterProvider.get();
  }
}
