/*
 * Dagger factory that produces the user PrefsHelper by calling
 * ProviderUserPrefsModule.providerUserPrefsHelper() on each get(). It adds a null check and keeps
 * no instance of its own.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.prefs;

import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserPrefsModule_ProviderUserPrefsHelperFactory
    implements Factory<PrefsHelper> {
  private final ProviderUserPrefsModule module;

  public ProviderUserPrefsModule_ProviderUserPrefsHelperFactory(ProviderUserPrefsModule module) {
    // Runs only with JVM assertions enabled; otherwise a null module is kept and fails on get().
    assert module != null;
    this.module = module;
  }

  public static Factory<PrefsHelper> create(ProviderUserPrefsModule module) {
    return new ProviderUserPrefsModule_ProviderUserPrefsHelperFactory(module);
  }

  @Override
  public PrefsHelper get() {
    // Each call builds a new PrefsHelper through the module, and a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerUserPrefsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
