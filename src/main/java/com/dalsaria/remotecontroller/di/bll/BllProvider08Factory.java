package com.dalsaria.remotecontroller.di.bll;

import b.a.b_2;
import b.a.d;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

@SuppressWarnings("unchecked")
public final class BllProvider08Factory implements b_2<UserApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider08Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UserApi get() {
    return provideInstance();
  }

  public UserApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider08Factory create(BllProviderModule module) {
    return new BllProvider08Factory(module);
  }

  /**
   * Each call yields a new UserInteractor2.
   */
  public static UserApi provideFromModule(BllProviderModule module) {
    return d.b(module.provideBll08());
  }
}
