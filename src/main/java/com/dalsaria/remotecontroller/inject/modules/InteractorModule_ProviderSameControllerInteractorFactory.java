/*
 * Dagger Factory supplying SameControllerInteractor; get() sends the stored module to the static
 * providerSameControllerInteractor, which calls the module method of the same name and checks the
 * result.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderSameControllerInteractorFactory implements Factory<SameControllerInteractor> {
  /**
   * Fixed at construction; no value is cached here, so each get() reaches the module and gets a
   * new SameControllerInteractorImpl.
   */
  private final InteractorModule module;

  public InteractorModule_ProviderSameControllerInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public SameControllerInteractor get() {
    return providerSameControllerInteractor(module);
  }

  public static InteractorModule_ProviderSameControllerInteractorFactory create(
      InteractorModule module) {
    return new InteractorModule_ProviderSameControllerInteractorFactory(module);
  }

  public static SameControllerInteractor providerSameControllerInteractor(
      InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerSameControllerInteractor());
  }
}
