/*
 * Hands out RecommendVideoListApi objects built by the module's provideRecommendVideoListApi, a
 * new FilmListApi per call; this differs from VideoListApiFactory, whose method builds
 * VideoListInteractor.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;

@SuppressWarnings("unchecked")
public final class RecommendVideoListApiFactory implements Factory<RecommendVideoListApi> {
  private final BllProviderModule module;

  /**
   * Keeps the module reference without a null check; a null module makes the first get throw
   * NullPointerException.
   */
  public RecommendVideoListApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public RecommendVideoListApi get() {
    return provideInstance();
  }

  public RecommendVideoListApi provideInstance() {
    return provideFromModule(module);
  }

  public static RecommendVideoListApiFactory create(BllProviderModule module) {
    return new RecommendVideoListApiFactory(module);
  }

  public static RecommendVideoListApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRecommendVideoListApi());
  }
}
