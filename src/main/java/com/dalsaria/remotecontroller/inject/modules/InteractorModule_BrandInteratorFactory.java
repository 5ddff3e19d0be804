/*
 * Dagger factory for BrandInteractor. Each get() asks InteractorModule.brandInterator() again and
 * keeps no instance of its own.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BrandInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_BrandInteratorFactory implements Factory<BrandInteractor> {
  private final InteractorModule module;

  public InteractorModule_BrandInteratorFactory(InteractorModule module) {
    // A Java assert only runs when the JVM has assertions enabled; otherwise a null module is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<BrandInteractor> create(InteractorModule module) {
    return new InteractorModule_BrandInteratorFactory(module);
  }

  @Override
  public BrandInteractor get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.brandInterator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
