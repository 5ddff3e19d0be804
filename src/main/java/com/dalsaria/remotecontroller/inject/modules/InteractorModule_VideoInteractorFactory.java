/*
 * Dagger factory for VideoInteractor. Each get() calls InteractorModule.videoInteractor() again
 * and stores nothing between calls.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_VideoInteractorFactory implements Factory<VideoInteractor> {
  private final InteractorModule module;

  public InteractorModule_VideoInteractorFactory(InteractorModule module) {
    // This assert does nothing unless assertions are enabled, so a null module would otherwise
    // fail at get().
    assert module != null;
    this.module = module;
  }

  public static Factory<VideoInteractor> create(InteractorModule module) {
    return new InteractorModule_VideoInteractorFactory(module);
  }

  @Override
  public VideoInteractor get() {
    // checkNotNull rejects a null from the module with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.videoInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
