/*
 * Hands out UserCollectionApi objects from the module's provideUserCollectionApi, which constructs
 * a new FavoritesApi; FavoriteApiFactory, despite the similar name, gets PlayRecordApi.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;

@SuppressWarnings("unchecked")
public final class UserCollectionApiFactory implements Factory<UserCollectionApi> {
  private final BllProviderModule module;

  public UserCollectionApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UserCollectionApi get() {
    return provideInstance();
  }

  public UserCollectionApi provideInstance() {
    return provideFromModule(module);
  }

  public static UserCollectionApiFactory create(BllProviderModule module) {
    return new UserCollectionApiFactory(module);
  }

  public static UserCollectionApi provideFromModule(BllProviderModule module) {
    // Throws NullPointerException if the module is null or its method returns null; otherwise
    // passes the object through.
    return Preconditions.checkNotNullFromProvides(module.provideUserCollectionApi());
  }
}
