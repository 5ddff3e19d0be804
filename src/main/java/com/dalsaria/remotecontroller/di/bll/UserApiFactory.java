/*
 * Produces UserApi objects via BllProviderModule.provideUserApi, which builds UserInteractor2;
 * UserLoginApiFactory, by contrast, reaches provideUserLoginApi and UserInteractor.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

@SuppressWarnings("unchecked")
public final class UserApiFactory implements Factory<UserApi> {
  private final BllProviderModule module;

  public UserApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UserApi get() {
    return provideInstance();
  }

  public UserApi provideInstance() {
    return provideFromModule(module);
  }

  public static UserApiFactory create(BllProviderModule module) {
    return new UserApiFactory(module);
  }

  public static UserApi provideFromModule(BllProviderModule module) {
    // No caching: each call makes another UserInteractor2.
    return Preconditions.checkNotNullFromProvides(module.provideUserApi());
  }
}
