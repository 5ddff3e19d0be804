package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.PayApi;

@SuppressWarnings("unchecked")
public final class BllProvider07Factory implements Factory<PayApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider07Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public PayApi get() {
    return provideInstance();
  }

  public PayApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider07Factory create(BllProviderModule module) {
    return new BllProvider07Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new PayInteractor.
   */
  public static PayApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll07());
  }
}
