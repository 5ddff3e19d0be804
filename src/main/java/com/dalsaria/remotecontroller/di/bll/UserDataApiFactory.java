/*
 * Supplies UserDataApi objects through BllProviderModule.provideUserDataApi, which returns a new
 * instance of the api2 class bound there; get runs through provideInstance to the static
 * provideFromModule.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;

@SuppressWarnings("unchecked")
public final class UserDataApiFactory implements Factory<UserDataApi> {
  private final BllProviderModule module;

  public UserDataApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UserDataApi get() {
    return provideInstance();
  }

  public UserDataApi provideInstance() {
    return provideFromModule(module);
  }

  public static UserDataApiFactory create(BllProviderModule module) {
    return new UserDataApiFactory(module);
  }

  public static UserDataApi provideFromModule(BllProviderModule module) {
    // Each call constructs anew, and a null module throws before the null check.
    return Preconditions.checkNotNullFromProvides(module.provideUserDataApi());
  }
}
