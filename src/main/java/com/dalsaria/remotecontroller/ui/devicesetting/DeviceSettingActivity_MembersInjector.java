/*
 * Fills the presenter field of a DeviceSettingActivity from a Provider;
 * getViewerComponent().inject in that activity relies on this to set it. injectMembers rejects a
 * null activity and takes a value from the provider on every call. The static
 * injectDeviceSettingPresenter sets the same field but has no null check.
 */
package com.dalsaria.remotecontroller.ui.devicesetting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingActivity_MembersInjector implements MembersInjector<DeviceSettingActivity> {
  private final Provider<DeviceSettingPresenter> deviceSettingPresenterProvider;

  public DeviceSettingActivity_MembersInjector(Provider<DeviceSettingPresenter> deviceSettingPresenterProvider) {  
    assert deviceSettingPresenterProvider != null;
    this.deviceSettingPresenterProvider = deviceSettingPresenterProvider;
  }

  public static MembersInjector<DeviceSettingActivity> create(Provider<DeviceSettingPresenter> deviceSettingPresenterProvider) {  
      return new DeviceSettingActivity_MembersInjector(deviceSettingPresenterProvider);
  }

  @Override
  public final void injectMembers(DeviceSettingActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = deviceSettingPresenterProvider.get();
  }

  public static void injectDeviceSettingPresenter(DeviceSettingActivity instance, Provider<DeviceSettingPresenter> deviceSettingPresenterProvider) {  
    instance.presenter = deviceSettingPresenterProvider.get();
  }
}
