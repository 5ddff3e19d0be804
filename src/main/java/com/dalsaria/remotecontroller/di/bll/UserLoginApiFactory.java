/*
 * Provides UserLoginApi objects from the module's provideUserLoginApi, a new UserInteractor per
 * call, reached through get, provideInstance and the static provideFromModule.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

@SuppressWarnings("unchecked")
public final class UserLoginApiFactory implements Factory<UserLoginApi> {
  private final BllProviderModule module;

  /**
   * Stored without a null check; a null module surfaces as NullPointerException at the first get.
   */
  public UserLoginApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UserLoginApi get() {
    return provideInstance();
  }

  public UserLoginApi provideInstance() {
    return provideFromModule(module);
  }

  public static UserLoginApiFactory create(BllProviderModule module) {
    return new UserLoginApiFactory(module);
  }

  public static UserLoginApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideUserLoginApi());
  }
}
