/*
 * Adapts the default_sp provider method to Dagger's Factory interface for the generated component.
 * get forwards the module to the static method, which calls providerDefaultPrefsHelper and rejects
 * a null result. This class keeps no reference to what it returns, so each get call constructs a
 * new PrefsHelper. Keeping one instance for the application scope is left to whoever holds this
 * factory.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.prefs;

import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderApplicationPrefsModule_ProviderDefaultPrefsHelperFactory
    implements Factory<PrefsHelper> {
  private final ProviderApplicationPrefsModule module;

  public ProviderApplicationPrefsModule_ProviderDefaultPrefsHelperFactory(
      ProviderApplicationPrefsModule module) {
    this.module = module;
  }

  @Override
  public PrefsHelper get() {
    return providerDefaultPrefsHelper(module);
  }

  public static ProviderApplicationPrefsModule_ProviderDefaultPrefsHelperFactory create(
      ProviderApplicationPrefsModule module) {
    return new ProviderApplicationPrefsModule_ProviderDefaultPrefsHelperFactory(module);
  }

  public static PrefsHelper providerDefaultPrefsHelper(ProviderApplicationPrefsModule instance) {
    // Throws a NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerDefaultPrefsHelper());
  }
}
