package com.dalsaria.remotecontroller.di.bll;

import b.a.b_2;
import b.a.d;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

@SuppressWarnings("unchecked")
public final class BllProvider15Factory implements b_2<UserLoginApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider15Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UserLoginApi get() {
    return provideInstance();
  }

  public UserLoginApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider15Factory create(BllProviderModule module) {
    return new BllProvider15Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new UserInteractor.
   */
  public static UserLoginApi provideFromModule(BllProviderModule module) {
    return d.b(module.provideBll15());
  }
}
