/*
 * Delivers ShortVideoApi objects built by the module's provideShortVideoApi, which returns a new
 * ShortVideoInteractor; repeated get calls each produce a distinct object.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;

@SuppressWarnings("unchecked")
public final class ShortVideoApiFactory implements Factory<ShortVideoApi> {
  private final BllProviderModule module;

  public ShortVideoApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public ShortVideoApi get() {
    return provideInstance();
  }

  public ShortVideoApi provideInstance() {
    return provideFromModule(module);
  }

  public static ShortVideoApiFactory create(BllProviderModule module) {
    return new ShortVideoApiFactory(module);
  }

  public static ShortVideoApi provideFromModule(BllProviderModule module) {
    // The result cannot be null while the module method ends in new, so the check passes it
    // through.
    return Preconditions.checkNotNullFromProvides(module.provideShortVideoApi());
  }
}
