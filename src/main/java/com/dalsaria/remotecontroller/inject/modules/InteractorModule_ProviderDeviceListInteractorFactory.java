/*
 * Dagger Factory for DeviceListInteractor; get() passes the stored module to the static
 * providerDeviceListInteractor, which calls InteractorModule.providerDeviceListInteractor.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.DeviceListInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderDeviceListInteractorFactory implements Factory<DeviceListInteractor> {
  /**
   * Set once and never replaced; the factory stores no interactor, so each call to get() reaches
   * the module and receives a new DeviceListInteractorImpl.
   */
  private final InteractorModule module;

  public InteractorModule_ProviderDeviceListInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public DeviceListInteractor get() {
    return providerDeviceListInteractor(module);
  }

  public static InteractorModule_ProviderDeviceListInteractorFactory create(
      InteractorModule module) {
    return new InteractorModule_ProviderDeviceListInteractorFactory(module);
  }

  public static DeviceListInteractor providerDeviceListInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerDeviceListInteractor());
  }
}
