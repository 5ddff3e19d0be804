/*
 * Dagger factory for BrandDetailInteractor. Each get() delegates to
 * InteractorModule.providerBrandDetailInteractor() and keeps no instance of its own.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderBrandDetailInteractorFactory
    implements Factory<BrandDetailInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderBrandDetailInteractorFactory(InteractorModule module) {
    // Enforced only when the JVM runs with assertions on; otherwise a null module fails later,
    // when get() is called.
    assert module != null;
    this.module = module;
  }

  public static Factory<BrandDetailInteractor> create(InteractorModule module) {
    return new InteractorModule_ProviderBrandDetailInteractorFactory(module);
  }

  @Override
  public BrandDetailInteractor get() {
    // A null result from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providerBrandDetailInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
