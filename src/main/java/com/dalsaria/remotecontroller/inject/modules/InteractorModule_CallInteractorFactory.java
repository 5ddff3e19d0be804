/*
 * Dagger Factory producing CallInteractor: create() or the constructor stores the module, and
 * get() forwards it to the static callInteractor.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_CallInteractorFactory implements Factory<CallInteractor> {
  private final InteractorModule module;

  public InteractorModule_CallInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public CallInteractor get() {
    return callInteractor(module);
  }

  public static InteractorModule_CallInteractorFactory create(InteractorModule module) {
    return new InteractorModule_CallInteractorFactory(module);
  }

  /**
   * Each call runs module.callInteractor() again, which builds a new CallInteractorImpl; a null
   * result makes checkNotNullFromProvides throw.
   */
  public static CallInteractor callInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.callInteractor());
  }
}
