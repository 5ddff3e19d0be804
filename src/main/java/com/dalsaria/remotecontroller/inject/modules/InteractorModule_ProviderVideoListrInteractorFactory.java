/*
 * Dagger Factory for VideoListrInteractor; get() passes the stored module to the static
 * providerVideoListrInteractor, which calls the module method of that name.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoListrInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderVideoListrInteractorFactory implements Factory<VideoListrInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderVideoListrInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public VideoListrInteractor get() {
    return providerVideoListrInteractor(module);
  }

  public static InteractorModule_ProviderVideoListrInteractorFactory create(
      InteractorModule module) {
    return new InteractorModule_ProviderVideoListrInteractorFactory(module);
  }

  /**
   * The module returns a VideoListInteractorImpl under the VideoListrInteractor type;
   * checkNotNullFromProvides throws NullPointerException if that result is null.
   */
  public static VideoListrInteractor providerVideoListrInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerVideoListrInteractor());
  }
}
