/*
 * Builds DeviceSettingPresenter instances for dependency injection. get() constructs the presenter
 * with a Viewer taken from the provider, then passes it to the members injector, which fills its
 * injected fields. Construction therefore always comes before field injection. create() is the
 * static entry point that wires the two collaborators together.
 */
package com.dalsaria.remotecontroller.ui.devicesetting;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSettingPresenter_Factory implements Factory<DeviceSettingPresenter> {
  private final MembersInjector<DeviceSettingPresenter> deviceSettingPresenterMembersInjector;

  private final Provider<Viewer> viewerProvider;

  public DeviceSettingPresenter_Factory(
      MembersInjector<DeviceSettingPresenter> deviceSettingPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    assert deviceSettingPresenterMembersInjector != null;
    this.deviceSettingPresenterMembersInjector = deviceSettingPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public DeviceSettingPresenter get() {
    DeviceSettingPresenter presenter = new DeviceSettingPresenter(viewerProvider.get());
    // Injection runs only after the constructor returns, so the constructor cannot use fields that
    // are set here.
    deviceSettingPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DeviceSettingPresenter> create(
      MembersInjector<DeviceSettingPresenter> deviceSettingPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    return new DeviceSettingPresenter_Factory(deviceSettingPresenterMembersInjector, viewerProvider);
  }
}
