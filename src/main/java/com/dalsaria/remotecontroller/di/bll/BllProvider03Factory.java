package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;

@SuppressWarnings("unchecked")
public final class BllProvider03Factory implements Factory<AppConfigApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider03Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public AppConfigApi get() {
    return provideInstance();
  }

  public AppConfigApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider03Factory create(BllProviderModule module) {
    return new BllProvider03Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new SettingsInteractor.
   */
  public static AppConfigApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll03());
  }
}
