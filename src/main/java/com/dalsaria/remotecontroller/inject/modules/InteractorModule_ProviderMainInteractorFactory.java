/*
 * Dagger Factory producing MainInteractor by routing get() through the static
 * providerMainInteractor to the module method with that name.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderMainInteractorFactory implements Factory<MainInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderMainInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public MainInteractor get() {
    return providerMainInteractor(module);
  }

  public static InteractorModule_ProviderMainInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ProviderMainInteractorFactory(module);
  }

  /**
   * checkNotNullFromProvides makes this throw NullPointerException if the module yields null, so
   * get() never returns null.
   */
  public static MainInteractor providerMainInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerMainInteractor());
  }
}
