/*
 * Wraps BllProviderModule.provideCallApi in a Dagger Factory; every get returns a new CallApiImpl
 * because neither this class nor the module keeps an instance.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

@SuppressWarnings("unchecked")
public final class CallApiFactory implements Factory<CallApi> {
  private final BllProviderModule module;

  /**
   * The module is stored unchecked, so a null here surfaces only on the first get.
   */
  public CallApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public CallApi get() {
    return provideInstance();
  }

  public CallApi provideInstance() {
    return provideFromModule(module);
  }

  public static CallApiFactory create(BllProviderModule module) {
    return new CallApiFactory(module);
  }

  public static CallApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCallApi());
  }
}
