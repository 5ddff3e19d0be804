/*
 * Dagger Factory for the CurrentLoginCache binding: get() delegates to the static
 * providerCurrentLoginCache, which calls the held module's provides method and checks the result.
 * The static form lets a component call the module directly without building a Factory.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.cache;

import com.dalsaria.remotecontroller.provider.bll.interactor.cache.CurrentLoginCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserCacheModule_ProviderCurrentLoginCacheFactory implements Factory<CurrentLoginCache> {
  private final ProviderUserCacheModule module;

  public ProviderUserCacheModule_ProviderCurrentLoginCacheFactory(ProviderUserCacheModule module) {
    this.module = module;
  }

  @Override
  public CurrentLoginCache get() {
    return providerCurrentLoginCache(module);
  }

  public static ProviderUserCacheModule_ProviderCurrentLoginCacheFactory create(ProviderUserCacheModule module) {
    return new ProviderUserCacheModule_ProviderCurrentLoginCacheFactory(module);
  }

  public static CurrentLoginCache providerCurrentLoginCache(ProviderUserCacheModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerCurrentLoginCache());
  }
}
