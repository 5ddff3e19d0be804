/*
 * Assigns DeviceFragmentPresenter's package-private deviceListInteractor field from a Provider,
 * calling get() afresh on each injection.
 */
package com.dalsaria.remotecontroller.ui.main.device;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DeviceListInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragmentPresenter_MembersInjector
    implements MembersInjector<DeviceFragmentPresenter> {
  private final Provider<DeviceListInteractor> deviceListInteractorProvider;

  public DeviceFragmentPresenter_MembersInjector(
      Provider<DeviceListInteractor> deviceListInteractorProvider) {
    assert deviceListInteractorProvider != null;
    this.deviceListInteractorProvider = deviceListInteractorProvider;
  }

  @Override
  public void injectMembers(DeviceFragmentPresenter instance) {
    // A null presenter is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceListInteractor = deviceListInteractorProvider.get();
  }

  public static MembersInjector<DeviceFragmentPresenter> create(
      Provider<DeviceListInteractor> deviceListInteractorProvider) {
    return new DeviceFragmentPresenter_MembersInjector(deviceListInteractorProvider);
  }

  /**
   * Sets the same field on a given instance straight from a given provider, without an injector
   * object.
   */
  public static void injectDeviceListInteractor(
      DeviceFragmentPresenter instance, Provider<DeviceListInteractor> deviceListInteractorProvider) {
    instance.deviceListInteractor = deviceListInteractorProvider.get();
  }
}
