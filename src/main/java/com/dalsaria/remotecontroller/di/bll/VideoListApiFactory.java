/*
 * Yields VideoListApi objects built by provideVideoListApi, which returns a new
 * VideoListInteractor; RecommendVideoListApi has its own factory and class.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;

@SuppressWarnings("unchecked")
public final class VideoListApiFactory implements Factory<VideoListApi> {
  private final BllProviderModule module;

  public VideoListApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public VideoListApi get() {
    return provideInstance();
  }

  public VideoListApi provideInstance() {
    return provideFromModule(module);
  }

  public static VideoListApiFactory create(BllProviderModule module) {
    return new VideoListApiFactory(module);
  }

  public static VideoListApi provideFromModule(BllProviderModule module) {
    // The null check on the module's result never fires while that method ends in new.
    return Preconditions.checkNotNullFromProvides(module.provideVideoListApi());
  }
}
