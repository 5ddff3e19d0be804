/*
 * Builds DeviceFragmentPresenter for Dagger: it calls the constructor with the Viewer from its
 * provider, then runs the members injector to fill the field-injected interactor. The asserts
 * check the constructor arguments only when assertions are enabled.
 */
package com.dalsaria.remotecontroller.ui.main.device;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceFragmentPresenter_Factory implements Factory<DeviceFragmentPresenter> {
  private final MembersInjector<DeviceFragmentPresenter> deviceFragmentPresenterMembersInjector;

  private final Provider<Viewer> viewerProvider;

  public DeviceFragmentPresenter_Factory(
      MembersInjector<DeviceFragmentPresenter> deviceFragmentPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    assert deviceFragmentPresenterMembersInjector != null;
    this.deviceFragmentPresenterMembersInjector = deviceFragmentPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public DeviceFragmentPresenter get() {
    // Construction comes before field injection, so the interactor is still null while the
    // presenter's constructor runs; each get() returns a new presenter.
    DeviceFragmentPresenter presenter = new DeviceFragmentPresenter(viewerProvider.get());
    deviceFragmentPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<DeviceFragmentPresenter> create(
      MembersInjector<DeviceFragmentPresenter> deviceFragmentPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    return new DeviceFragmentPresenter_Factory(deviceFragmentPresenterMembersInjector, viewerProvider);
  }
}
