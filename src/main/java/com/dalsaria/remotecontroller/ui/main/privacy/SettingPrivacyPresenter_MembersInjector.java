/*
 * Fills the mineInteractor field of an existing SettingPrivacyPresenter. injectMembers takes the
 * value from the provider, and the static injectMineInteractor takes a value handed in. The direct
 * assignment compiles only because the field is package-private and this class shares the
 * presenter's package.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPrivacyPresenter_MembersInjector
    implements MembersInjector<SettingPrivacyPresenter> {
  private final Provider<MineInteractor> mineInteractorProvider;

  public SettingPrivacyPresenter_MembersInjector(
      Provider<MineInteractor> mineInteractorProvider) {
    this.mineInteractorProvider = mineInteractorProvider;
  }

  public static MembersInjector<SettingPrivacyPresenter> create(
      Provider<MineInteractor> mineInteractorProvider) {
    return new SettingPrivacyPresenter_MembersInjector(mineInteractorProvider);
  }

  @Override
  public void injectMembers(SettingPrivacyPresenter instance) {
    injectMineInteractor(instance, mineInteractorProvider.get());
  }

  public static void injectMineInteractor(
      SettingPrivacyPresenter instance, MineInteractor mineInteractor) {
    // The value is assigned as given, with no null check.
    instance.mineInteractor = mineInteractor;
  }
}
