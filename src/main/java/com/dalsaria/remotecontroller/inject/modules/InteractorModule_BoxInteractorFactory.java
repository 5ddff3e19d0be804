/*
 * Dagger Factory for BoxInteractor; get() delegates to the static boxInteractor, which calls the
 * module's boxInteractor method and checks its result.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_BoxInteractorFactory implements Factory<BoxInteractor> {
  private final InteractorModule module;

  public InteractorModule_BoxInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public BoxInteractor get() {
    return boxInteractor(module);
  }

  public static InteractorModule_BoxInteractorFactory create(InteractorModule module) {
    return new InteractorModule_BoxInteractorFactory(module);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws NullPointerException
   * instead of passing the null on.
   */
  public static BoxInteractor boxInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.boxInteractor());
  }
}
