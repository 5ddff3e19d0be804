/*
 * Adapts the PREFS_GLOBAL provider method to Dagger's Factory interface for the generated
 * component. get forwards the module to the static method, which calls providerGlobalPrefsHelper
 * and rejects a null result. Nothing is cached here, so every get call builds a fresh PrefsHelper.
 * Sharing one instance across the application scope depends on the caller holding this factory.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.prefs;

import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory
    implements Factory<PrefsHelper> {
  private final ProviderApplicationPrefsModule module;

  public ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(
      ProviderApplicationPrefsModule module) {
    this.module = module;
  }

  @Override
  public PrefsHelper get() {
    return providerGlobalPrefsHelper(module);
  }

  public static ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory create(
      ProviderApplicationPrefsModule module) {
    return new ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(module);
  }

  public static PrefsHelper providerGlobalPrefsHelper(ProviderApplicationPrefsModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerGlobalPrefsHelper());
  }
}
