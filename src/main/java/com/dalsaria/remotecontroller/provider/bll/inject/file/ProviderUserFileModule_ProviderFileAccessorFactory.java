/*
 * Dagger Factory for the PREFS_USER FileAccessor. Its static providerFileAccessor calls the
 * module's userFileAccessor, so each get() triggers the preference lookup again unless the scope
 * caches the result.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.file;

import com.dalsaria.remotecontroller.provider.dal.file.FileAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserFileModule_ProviderFileAccessorFactory implements Factory<FileAccessor> {
  private final ProviderUserFileModule module;

  public ProviderUserFileModule_ProviderFileAccessorFactory(ProviderUserFileModule module) {
    this.module = module;
  }

  @Override
  public FileAccessor get() {
    return providerFileAccessor(module);
  }

  public static ProviderUserFileModule_ProviderFileAccessorFactory create(ProviderUserFileModule module) {
    return new ProviderUserFileModule_ProviderFileAccessorFactory(module);
  }

  public static FileAccessor providerFileAccessor(ProviderUserFileModule instance) {
    // A null accessor from userFileAccessor triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.userFileAccessor());
  }
}
