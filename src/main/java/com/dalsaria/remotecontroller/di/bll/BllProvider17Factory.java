package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

@SuppressWarnings("unchecked")
public final class BllProvider17Factory implements Factory<CallApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider17Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public CallApi get() {
    return provideInstance();
  }

  public CallApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider17Factory create(BllProviderModule module) {
    return new BllProvider17Factory(module);
  }

  /**
   * Each call yields a new CallApiImpl.
   */
  public static CallApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll17());
  }
}
