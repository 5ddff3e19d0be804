/*
 * Provides InviteApi objects through BllProviderModule.provideInviteApi, which returns a new
 * AuthApi on every call; get adds no caching, so two gets give two distinct objects.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;

@SuppressWarnings("unchecked")
public final class InviteApiFactory implements Factory<InviteApi> {
  private final BllProviderModule module;

  public InviteApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public InviteApi get() {
    return provideInstance();
  }

  public InviteApi provideInstance() {
    return provideFromModule(module);
  }

  public static InviteApiFactory create(BllProviderModule module) {
    return new InviteApiFactory(module);
  }

  public static InviteApi provideFromModule(BllProviderModule module) {
    // Rejects a null result with NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideInviteApi());
  }
}
