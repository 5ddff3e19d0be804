/*
 * Dagger Factory supplying CustomSettingAddInteractor: the constructor or create() stores the
 * module, and get() forwards to the static providerCustomSettingAddInteractor, which calls the
 * module method of that name.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CustomSettingAddInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderCustomSettingAddInteractorFactory implements Factory<CustomSettingAddInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProviderCustomSettingAddInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public CustomSettingAddInteractor get() {
    return providerCustomSettingAddInteractor(module);
  }

  public static InteractorModule_ProviderCustomSettingAddInteractorFactory create(
      InteractorModule module) {
    return new InteractorModule_ProviderCustomSettingAddInteractorFactory(module);
  }

  /**
   * Each call reaches the module, which builds a new CustomSettingAddInteractorImpl;
   * checkNotNullFromProvides throws NullPointerException if null comes back.
   */
  public static CustomSettingAddInteractor providerCustomSettingAddInteractor(
      InteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerCustomSettingAddInteractor());
  }
}
