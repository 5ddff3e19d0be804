/*
 * Produces BoxApi objects from BllProviderModule: get, provideInstance and provideFromModule run
 * in that order, ending in provideBoxApi, which returns a new DeviceFunctionApi per call.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

@SuppressWarnings("unchecked")
public final class BoxApiFactory implements Factory<BoxApi> {
  private final BllProviderModule module;

  public BoxApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public BoxApi get() {
    return provideInstance();
  }

  public BoxApi provideInstance() {
    return provideFromModule(module);
  }

  public static BoxApiFactory create(BllProviderModule module) {
    return new BoxApiFactory(module);
  }

  public static BoxApi provideFromModule(BllProviderModule module) {
    // checkNotNullFromProvides throws NullPointerException only if provideBoxApi returns null.
    return Preconditions.checkNotNullFromProvides(module.provideBoxApi());
  }
}
