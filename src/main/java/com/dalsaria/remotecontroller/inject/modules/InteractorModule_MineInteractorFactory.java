/*
 * Dagger Factory for MineInteractor: the module passed to create() is kept, and get() forwards it
 * to the static mineInteractor.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_MineInteractorFactory implements Factory<MineInteractor> {
  private final InteractorModule module;

  public InteractorModule_MineInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public MineInteractor get() {
    return mineInteractor(module);
  }

  public static InteractorModule_MineInteractorFactory create(InteractorModule module) {
    return new InteractorModule_MineInteractorFactory(module);
  }

  /**
   * Calls instance.mineInteractor(), which returns a new MineInteractorImpl, and lets
   * checkNotNullFromProvides throw NullPointerException if the result is null.
   */
  public static MineInteractor mineInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.mineInteractor());
  }
}
