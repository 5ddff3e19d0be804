package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;

@SuppressWarnings("unchecked")
public final class BllProvider19Factory implements Factory<FavoriteApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider19Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public FavoriteApi get() {
    return provideInstance();
  }

  public FavoriteApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider19Factory create(BllProviderModule module) {
    return new BllProvider19Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new PlayRecordApi.
   */
  public static FavoriteApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll19());
  }
}
