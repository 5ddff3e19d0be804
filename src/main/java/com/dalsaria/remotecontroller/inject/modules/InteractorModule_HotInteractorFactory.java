/*
 * Dagger factory for HotInteractor. Each get() calls InteractorModule.hotInteractor() again and
 * caches nothing here.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_HotInteractorFactory implements Factory<HotInteractor> {
  private final InteractorModule module;

  public InteractorModule_HotInteractorFactory(InteractorModule module) {
    // Checked only with assertions enabled; without them a null module surfaces as an exception in
    // get().
    assert module != null;
    this.module = module;
  }

  public static Factory<HotInteractor> create(InteractorModule module) {
    return new InteractorModule_HotInteractorFactory(module);
  }

  @Override
  public HotInteractor get() {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.hotInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
