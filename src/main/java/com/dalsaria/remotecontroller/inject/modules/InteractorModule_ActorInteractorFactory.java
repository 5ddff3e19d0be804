/*
 * Dagger Factory supplying ActorInteractor: get() hands the stored module to the static
 * actorInteractor, which calls the module method of that name.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ActorInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ActorInteractorFactory implements Factory<ActorInteractor> {
  private final InteractorModule module;

  public InteractorModule_ActorInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public ActorInteractor get() {
    return actorInteractor(module);
  }

  public static InteractorModule_ActorInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ActorInteractorFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a result
   * from get() is never null.
   */
  public static ActorInteractor actorInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.actorInteractor());
  }
}
