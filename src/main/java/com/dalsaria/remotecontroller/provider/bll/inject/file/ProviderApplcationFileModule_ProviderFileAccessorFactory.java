/*
 * Dagger Factory for the PREFS_GLOBAL FileAccessor. The static helper is named
 * providerFileAccessor, but it calls the module's globalFileAccessor, so a rename in the module
 * must be mirrored here.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.file;

import com.dalsaria.remotecontroller.provider.dal.file.FileAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderApplcationFileModule_ProviderFileAccessorFactory implements Factory<FileAccessor> {
  private final ProviderApplcationFileModule module;

  public ProviderApplcationFileModule_ProviderFileAccessorFactory(ProviderApplcationFileModule module) {
    this.module = module;
  }

  @Override
  public FileAccessor get() {
    // Each call reaches the module again; single-instance behavior comes from the component's
    // application scope.
    return providerFileAccessor(module);
  }

  public static ProviderApplcationFileModule_ProviderFileAccessorFactory create(ProviderApplcationFileModule module) {
    return new ProviderApplcationFileModule_ProviderFileAccessorFactory(module);
  }

  public static FileAccessor providerFileAccessor(ProviderApplcationFileModule instance) {
    // Throws NullPointerException if globalFileAccessor returns null.
    return Preconditions.checkNotNullFromProvides(instance.globalFileAccessor());
  }
}
