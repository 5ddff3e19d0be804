/*
 * Dagger Factory supplying BindWxInteractor: get() goes through the static bindWxInterator to
 * InteractorModule.bindWxInterator, and that method name must match exactly.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BindWxInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_BindWxInteratorFactory implements Factory<BindWxInteractor> {
  /**
   * The constructor or create() sets this once; nothing is cached here, so each get() yields a new
   * BindWxInteractorImpl.
   */
  private final InteractorModule module;

  public InteractorModule_BindWxInteratorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public BindWxInteractor get() {
    return bindWxInterator(module);
  }

  public static InteractorModule_BindWxInteratorFactory create(InteractorModule module) {
    return new InteractorModule_BindWxInteratorFactory(module);
  }

  public static BindWxInteractor bindWxInterator(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.bindWxInterator());
  }
}
