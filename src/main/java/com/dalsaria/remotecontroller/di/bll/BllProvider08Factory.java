package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

@SuppressWarnings("unchecked")
public final class BllProvider08Factory implements Factory<UserApi> {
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
    return Preconditions.checkNotNullFromProvides(module.provideBll08());
  }
}
