/*
 * Adapts ProviderUserNetworkModule's provider method to Dagger's Factory interface. get delegates
 * to the static method, which calls the module and rejects a null result. This class holds no
 * instance, so each get call produces a new XRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.net;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserNetworkModule_ProviderXRequestCreatorFactory
    implements Factory<XRequestCreator> {
  private final ProviderUserNetworkModule module;

  public ProviderUserNetworkModule_ProviderXRequestCreatorFactory(
      ProviderUserNetworkModule module) {
    this.module = module;
  }

  @Override
  public XRequestCreator get() {
    return providerXRequestCreator(module);
  }

  public static ProviderUserNetworkModule_ProviderXRequestCreatorFactory create(
      ProviderUserNetworkModule module) {
    return new ProviderUserNetworkModule_ProviderXRequestCreatorFactory(module);
  }

  public static XRequestCreator providerXRequestCreator(ProviderUserNetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providerXRequestCreator());
  }
}
