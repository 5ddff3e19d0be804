/*
 * Produces PayApi objects via BllProviderModule.providePayApi, which builds the api2 class of the
 * same simple name; the interface imported here is the api one.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.PayApi;

@SuppressWarnings("unchecked")
public final class PayApiFactory implements Factory<PayApi> {
  private final BllProviderModule module;

  public PayApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public PayApi get() {
    return provideInstance();
  }

  public PayApi provideInstance() {
    return provideFromModule(module);
  }

  public static PayApiFactory create(BllProviderModule module) {
    return new PayApiFactory(module);
  }

  public static PayApi provideFromModule(BllProviderModule module) {
    // Each call returns a separate instance, since the module constructs a new one.
    return Preconditions.checkNotNullFromProvides(module.providePayApi());
  }
}
