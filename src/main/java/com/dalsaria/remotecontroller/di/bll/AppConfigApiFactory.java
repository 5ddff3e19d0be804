/*
 * Hands out AppConfigApi objects for Dagger: get calls provideInstance, which passes the stored
 * module to the static provideFromModule, and the module builds a fresh SettingsInteractor each
 * time.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;

@SuppressWarnings("unchecked")
public final class AppConfigApiFactory implements Factory<AppConfigApi> {
  private final BllProviderModule module;

  public AppConfigApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public AppConfigApi get() {
    return provideInstance();
  }

  public AppConfigApi provideInstance() {
    return provideFromModule(module);
  }

  public static AppConfigApiFactory create(BllProviderModule module) {
    return new AppConfigApiFactory(module);
  }

  public static AppConfigApi provideFromModule(BllProviderModule module) {
    // Callable without a factory instance; a null module passed in throws NullPointerException
    // here when provideAppConfigApi is invoked.
    return Preconditions.checkNotNullFromProvides(module.provideAppConfigApi());
  }
}
