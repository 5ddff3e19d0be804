/*
 * Factory the viewer graph calls to obtain a Context: get() and the static providerContext both
 * forward to ViewerModule.providerContext and pass its result through unchecked, so a null Context
 * reaches the injected field.
 */
package com.dalsaria.remotecontroller.inject.viewer;

import android.content.Context;

import dagger.internal.Factory;

public final class ViewerModule_ProviderContextFactory implements Factory<Context> {
  private final ViewerModule module;

  public ViewerModule_ProviderContextFactory(ViewerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providerContext(module);
  }

  public static ViewerModule_ProviderContextFactory create(ViewerModule module) {
    return new ViewerModule_ProviderContextFactory(module);
  }

  public static Context providerContext(ViewerModule instance) {
    return instance.providerContext();
  }
}
