/*
 * Delivers FavoriteApi objects by routing get through provideInstance to provideFromModule, which
 * calls provideFavoriteApi; that method builds a new PlayRecordApi, not FavoritesApi, which backs
 * UserCollectionApi instead.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;

@SuppressWarnings("unchecked")
public final class FavoriteApiFactory implements Factory<FavoriteApi> {
  private final BllProviderModule module;

  public FavoriteApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public FavoriteApi get() {
    return provideInstance();
  }

  public FavoriteApi provideInstance() {
    return provideFromModule(module);
  }

  public static FavoriteApiFactory create(BllProviderModule module) {
    return new FavoriteApiFactory(module);
  }

  public static FavoriteApi provideFromModule(BllProviderModule module) {
    // Never null here, since the module method ends in new.
    return Preconditions.checkNotNullFromProvides(module.provideFavoriteApi());
  }
}
