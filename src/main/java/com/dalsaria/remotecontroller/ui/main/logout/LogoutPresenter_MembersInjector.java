/*
 * Sets the mine interactor field of an existing LogoutPresenter. The value comes either from the
 * provider held since construction, through injectMembers, or from a value passed to the static
 * injectMineInteractor, which LogoutPresenter_Factory also calls.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutPresenter_MembersInjector implements MembersInjector<LogoutPresenter> {
  private final Provider<MineInteractor> mineInteractorProvider;

  public LogoutPresenter_MembersInjector(Provider<MineInteractor> mineInteractorProvider) {
    this.mineInteractorProvider = mineInteractorProvider;
  }

  public static MembersInjector<LogoutPresenter> create(
      Provider<MineInteractor> mineInteractorProvider) {
    return new LogoutPresenter_MembersInjector(mineInteractorProvider);
  }

  @Override
  public void injectMembers(LogoutPresenter instance) {
    // Takes one value from the provider per call and overwrites the field.
    injectMineInteractor(instance, mineInteractorProvider.get());
  }

  public static void injectMineInteractor(LogoutPresenter instance, MineInteractor mineInteractor) {
    instance.mineInteractor = mineInteractor;
  }
}
