/*
 * Creates RemoteUrlApi objects through the held BllProviderModule, whose provideRemoteUrlApi
 * returns a new VodInteractor; get, provideInstance and provideFromModule form a straight chain
 * with no cache.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

@SuppressWarnings("unchecked")
public final class RemoteUrlApiFactory implements Factory<RemoteUrlApi> {
  private final BllProviderModule module;

  public RemoteUrlApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public RemoteUrlApi get() {
    return provideInstance();
  }

  public RemoteUrlApi provideInstance() {
    return provideFromModule(module);
  }

  public static RemoteUrlApiFactory create(BllProviderModule module) {
    return new RemoteUrlApiFactory(module);
  }

  public static RemoteUrlApi provideFromModule(BllProviderModule module) {
    // checkNotNullFromProvides returns its argument unchanged when it is not null.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteUrlApi());
  }
}
