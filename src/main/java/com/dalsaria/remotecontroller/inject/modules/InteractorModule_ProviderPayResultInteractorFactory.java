/*
 * Dagger Factory for PayResultInteractor: create() builds the factory around a module, and get()
 * forwards that module to the static providerPayResultInteractor.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.PayResultInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderPayResultInteractorFactory implements Factory<PayResultInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderPayResultInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public PayResultInteractor get() {
    return providerPayResultInteractor(module);
  }

  public static InteractorModule_ProviderPayResultInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ProviderPayResultInteractorFactory(module);
  }

  /**
   * Runs module.providerPayResultInteractor(), which builds a new PayResultInteractorImpl each
   * time, and throws NullPointerException through checkNotNullFromProvides on a null result.
   */
  public static PayResultInteractor providerPayResultInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerPayResultInteractor());
  }
}
