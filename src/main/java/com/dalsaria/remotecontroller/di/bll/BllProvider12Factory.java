package com.dalsaria.remotecontroller.di.bll;

import b.a.b_2;
import b.a.d;
import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;

@SuppressWarnings("unchecked")
public final class BllProvider12Factory implements b_2<ShortVideoApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider12Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public ShortVideoApi get() {
    return provideInstance();
  }

  public ShortVideoApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider12Factory create(BllProviderModule module) {
    return new BllProvider12Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new ShortVideoInteractor.
   */
  public static ShortVideoApi provideFromModule(BllProviderModule module) {
    return d.b(module.provideBll12());
  }
}
