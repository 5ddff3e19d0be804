package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;

@SuppressWarnings("unchecked")
public final class BllProvider18Factory implements Factory<UserCollectionApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider18Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UserCollectionApi get() {
    return provideInstance();
  }

  public UserCollectionApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider18Factory create(BllProviderModule module) {
    return new BllProvider18Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new FavoritesApi behind UserCollectionApi.
   */
  public static UserCollectionApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll18());
  }
}
