package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

@SuppressWarnings("unchecked")
public final class BllProvider10Factory implements Factory<SearchApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider10Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public SearchApi get() {
    return provideInstance();
  }

  public SearchApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider10Factory create(BllProviderModule module) {
    return new BllProvider10Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new SearchInteractor.
   */
  public static SearchApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll10());
  }
}
