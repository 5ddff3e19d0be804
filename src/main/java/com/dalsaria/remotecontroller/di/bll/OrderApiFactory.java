/*
 * Returns OrderApi objects from the module's provideOrderApi, a new OrderInteractor per call,
 * passing through get, provideInstance and the static provideFromModule without storing the
 * result.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;

@SuppressWarnings("unchecked")
public final class OrderApiFactory implements Factory<OrderApi> {
  private final BllProviderModule module;

  public OrderApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public OrderApi get() {
    return provideInstance();
  }

  public OrderApi provideInstance() {
    return provideFromModule(module);
  }

  public static OrderApiFactory create(BllProviderModule module) {
    return new OrderApiFactory(module);
  }

  public static OrderApi provideFromModule(BllProviderModule module) {
    // A null module throws on the provideOrderApi call, before the check runs.
    return Preconditions.checkNotNullFromProvides(module.provideOrderApi());
  }
}
