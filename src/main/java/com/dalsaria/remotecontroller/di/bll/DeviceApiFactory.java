/*
 * Yields DeviceApi objects for Dagger by calling provideDeviceApi on the module given to create or
 * the constructor; the module answers with a new ConnectListApi each time, and the result is
 * null-checked before return.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;

@SuppressWarnings("unchecked")
public final class DeviceApiFactory implements Factory<DeviceApi> {
  private final BllProviderModule module;

  public DeviceApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public DeviceApi get() {
    return provideInstance();
  }

  public DeviceApi provideInstance() {
    return provideFromModule(module);
  }

  /**
   * Equivalent to the public constructor.
   */
  public static DeviceApiFactory create(BllProviderModule module) {
    return new DeviceApiFactory(module);
  }

  public static DeviceApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceApi());
  }
}
