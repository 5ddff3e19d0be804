/*
 * Dagger Factory producing MessageInteractor; get() forwards the stored module to the static
 * providerMessageInteractor, which calls the module method of the same name.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces MessageInteractor. It keeps no instance, so reuse comes from the component's scope.
 */
public final class InteractorModule_ProviderUserInteractorFactory implements Factory<MessageInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderUserInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public MessageInteractor get() {
    return providerMessageInteractor(module);
  }

  public static InteractorModule_ProviderUserInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ProviderUserInteractorFactory(module);
  }

  /**
   * The module method returns a new MessageInteractorImpl; checkNotNullFromProvides throws
   * NullPointerException if null comes back, so get() never returns null.
   */
  public static MessageInteractor providerMessageInteractor(InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerMessageInteractor());
  }
}
