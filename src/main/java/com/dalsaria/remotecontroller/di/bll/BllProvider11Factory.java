package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;

@SuppressWarnings("unchecked")
public final class BllProvider11Factory implements Factory<RecommendVideoListApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider11Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public RecommendVideoListApi get() {
    return provideInstance();
  }

  public RecommendVideoListApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider11Factory create(BllProviderModule module) {
    return new BllProvider11Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new FilmListApi behind RecommendVideoListApi.
   */
  public static RecommendVideoListApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll11());
  }
}
