package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

@SuppressWarnings("unchecked")
public final class BllProvider01Factory implements Factory<RemoteUrlApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider01Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public RemoteUrlApi get() {
    return provideInstance();
  }

  public RemoteUrlApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider01Factory create(BllProviderModule module) {
    return new BllProvider01Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new VodInteractor.
   */
  public static RemoteUrlApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll01());
  }
}
