/*
 * Provides SentinelApi objects from BllProviderModule.provideSentinelApi, a new IdleApi on every
 * call; the factory adds only a null check on the way through get, provideInstance and
 * provideFromModule.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.SentinelApi;

@SuppressWarnings("unchecked")
public final class SentinelApiFactory implements Factory<SentinelApi> {
  private final BllProviderModule module;

  public SentinelApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public SentinelApi get() {
    return provideInstance();
  }

  public SentinelApi provideInstance() {
    return provideFromModule(module);
  }

  public static SentinelApiFactory create(BllProviderModule module) {
    return new SentinelApiFactory(module);
  }

  public static SentinelApi provideFromModule(BllProviderModule module) {
    // A null module fails here with NullPointerException before the check.
    return Preconditions.checkNotNullFromProvides(module.provideSentinelApi());
  }
}
