/*
 * Dagger Factory for ShortVideoInteractor; get() forwards the stored module to the static
 * providerShortVideoInteractor.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ShortVideoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderShortVideoInteractorFactory implements Factory<ShortVideoInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderShortVideoInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public ShortVideoInteractor get() {
    return providerShortVideoInteractor(module);
  }

  public static InteractorModule_ProviderShortVideoInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ProviderShortVideoInteractorFactory(module);
  }

  /**
   * Calls instance.providerShortVideoInteractor(), which builds a new ShortVideoInteractorImpl,
   * and wraps the call in checkNotNullFromProvides so that a null return throws
   * NullPointerException instead of being handed out.
   */
  public static ShortVideoInteractor providerShortVideoInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerShortVideoInteractor());
  }
}
