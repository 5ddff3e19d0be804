/*
 * Dagger members injector that assigns a MineInteractor to an already constructed
 * UserSettingPresenter. injectMembers takes a value from the provider on each call, and the static
 * injectMineInteractor is also used by the presenter factory.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingPresenter_MembersInjector implements MembersInjector<UserSettingPresenter> {
  private final Provider<MineInteractor> mineInteractorProvider;

  public UserSettingPresenter_MembersInjector(Provider<MineInteractor> mineInteractorProvider) {
    this.mineInteractorProvider = mineInteractorProvider;
  }

  public static MembersInjector<UserSettingPresenter> create(Provider<MineInteractor> mineInteractorProvider) {
    return new UserSettingPresenter_MembersInjector(mineInteractorProvider);
  }

  @Override
  public void injectMembers(UserSettingPresenter instance) {
    injectMineInteractor(instance, mineInteractorProvider.get());
  }

  public static void injectMineInteractor(UserSettingPresenter instance,
      MineInteractor mineInteractor) {
    // Writes the field directly, so mineInteractor must not be private in UserSettingPresenter.
    instance.mineInteractor = mineInteractor;
  }
}
