/*
 * Sets the vipPresenter field of a SettingPrivacyWithControllerActivity. injectMembers uses
 * whatever the presenter provider returns, and the static injectVipPresenter uses a given
 * presenter. Direct assignment works because the field is reachable from this package.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPrivacyWithControllerActivity_MembersInjector
    implements MembersInjector<SettingPrivacyWithControllerActivity> {
  private final Provider<SettingPrivacyPresenter> vipPresenterProvider;

  public SettingPrivacyWithControllerActivity_MembersInjector(
      Provider<SettingPrivacyPresenter> vipPresenterProvider) {
    this.vipPresenterProvider = vipPresenterProvider;
  }

  public static MembersInjector<SettingPrivacyWithControllerActivity> create(
      Provider<SettingPrivacyPresenter> vipPresenterProvider) {
    return new SettingPrivacyWithControllerActivity_MembersInjector(vipPresenterProvider);
  }

  @Override
  public void injectMembers(SettingPrivacyWithControllerActivity instance) {
    injectVipPresenter(instance, vipPresenterProvider.get());
  }

  public static void injectVipPresenter(
      SettingPrivacyWithControllerActivity instance, SettingPrivacyPresenter vipPresenter) {
    // The value is written without any check, and it replaces whatever presenter the field held
    // before.
    instance.vipPresenter = vipPresenter;
  }
}
