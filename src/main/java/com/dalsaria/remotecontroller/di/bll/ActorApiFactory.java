/*
 * Supplies ActorApi objects by delegating to BllProviderModule.provideActorApi: get goes through
 * provideInstance to the static provideFromModule, so each call yields a new ActorDetailInteractor
 * and nothing is cached.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.ActorApi;

@SuppressWarnings("unchecked")
public final class ActorApiFactory implements Factory<ActorApi> {
  private final BllProviderModule module;

  public ActorApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public ActorApi get() {
    return provideInstance();
  }

  public ActorApi provideInstance() {
    return provideFromModule(module);
  }

  public static ActorApiFactory create(BllProviderModule module) {
    return new ActorApiFactory(module);
  }

  public static ActorApi provideFromModule(BllProviderModule module) {
    // The null check cannot fail while provideActorApi ends in new.
    return Preconditions.checkNotNullFromProvides(module.provideActorApi());
  }
}
