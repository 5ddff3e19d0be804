package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;

@SuppressWarnings("unchecked")
public final class BllProvider20Factory implements Factory<InviteApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider20Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public InviteApi get() {
    return provideInstance();
  }

  public InviteApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider20Factory create(BllProviderModule module) {
    return new BllProvider20Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new AuthApi.
   */
  public static InviteApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll20());
  }
}
