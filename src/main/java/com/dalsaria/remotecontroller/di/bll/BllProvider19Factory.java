package com.dalsaria.remotecontroller.di.bll;

import b.a.b_2;
import b.a.d;
import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;

@SuppressWarnings("unchecked")
public final class BllProvider19Factory implements b_2<FavoriteApi> {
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
    return d.b(module.provideBll19());
  }
}
