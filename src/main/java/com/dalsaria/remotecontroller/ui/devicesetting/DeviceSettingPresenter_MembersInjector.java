/*
 * Fills the customSettingAddInteractor field of a DeviceSettingPresenter that has already been
 * constructed, taking a value from the provider on each injection. injectMembers rejects a null
 * target with NullPointerException. The static injectCustomSettingAddInteractor makes the same
 * assignment without that check, for callers that inject this one field directly.
 */
package com.dalsaria.remotecontroller.ui.devicesetting;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CustomSettingAddInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingPresenter_MembersInjector
    implements MembersInjector<DeviceSettingPresenter> {
  private final Provider<CustomSettingAddInteractor> customSettingAddInteractorProvider;

  public DeviceSettingPresenter_MembersInjector(
      Provider<CustomSettingAddInteractor> customSettingAddInteractorProvider) {
    assert customSettingAddInteractorProvider != null;
    this.customSettingAddInteractorProvider = customSettingAddInteractorProvider;
  }

  @Override
  public void injectMembers(DeviceSettingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so whether presenters share one interactor depends on
    // how that provider is scoped.
    instance.customSettingAddInteractor = customSettingAddInteractorProvider.get();
  }

  public static MembersInjector<DeviceSettingPresenter> create(
      Provider<CustomSettingAddInteractor> customSettingAddInteractorProvider) {
    return new DeviceSettingPresenter_MembersInjector(customSettingAddInteractorProvider);
  }

  public static void injectCustomSettingAddInteractor(
      DeviceSettingPresenter instance,
      Provider<CustomSettingAddInteractor> customSettingAddInteractorProvider) {
    instance.customSettingAddInteractor = customSettingAddInteractorProvider.get();
  }
}
