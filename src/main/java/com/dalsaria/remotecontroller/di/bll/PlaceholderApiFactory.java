/*
 * Supplies PlaceholderApi objects for Dagger from BllProviderModule.providePlaceholderApi, which
 * returns a new SilentApi; get reaches it through provideInstance and the static
 * provideFromModule.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.PlaceholderApi;

@SuppressWarnings("unchecked")
public final class PlaceholderApiFactory implements Factory<PlaceholderApi> {
  private final BllProviderModule module;

  public PlaceholderApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public PlaceholderApi get() {
    return provideInstance();
  }

  public PlaceholderApi provideInstance() {
    return provideFromModule(module);
  }

  public static PlaceholderApiFactory create(BllProviderModule module) {
    return new PlaceholderApiFactory(module);
  }

  public static PlaceholderApi provideFromModule(BllProviderModule module) {
    // Separate from SentinelApiFactory, whose provideSentinelApi builds IdleApi, so the two never
    // share an object.
    return Preconditions.checkNotNullFromProvides(module.providePlaceholderApi());
  }
}
