/*
 * Builds the application-scoped object graph that supplies the global and default PrefsHelper
 * instances and the global FileAccessor. A Builder collects the two modules and creates a default
 * for any that are left unset. build passes them to the constructor, which runs initialize to wrap
 * each module factory in a DoubleCheck provider. Each accessor then calls get on its provider, so
 * each object is created on first request and the same instance is returned for the life of this
 * component.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.application;

import com.dalsaria.remotecontroller.provider.bll.inject.file.ProviderApplcationFileModule;
import com.dalsaria.remotecontroller.provider.bll.inject.file.ProviderApplcationFileModule_ProviderFileAccessorFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.prefs.ProviderApplicationPrefsModule;
import com.dalsaria.remotecontroller.provider.bll.inject.prefs.ProviderApplicationPrefsModule_ProviderDefaultPrefsHelperFactory;
import com.dalsaria.remotecontroller.provider.bll.inject.prefs.ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory;
import com.dalsaria.remotecontroller.provider.dal.file.FileAccessor;
import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerProviderApplicationComponent implements ProviderApplicationComponent {
  private Provider<PrefsHelper> providerGlobalPrefsHelperProvider;

  private Provider<PrefsHelper> providerDefaultPrefsHelperProvider;

  private Provider<FileAccessor> providerFileAccessorProvider;

  /**
   * Private, so instances come only from Builder.build or create; the providers stay null until
   * initialize returns here.
   */
  private DaggerProviderApplicationComponent(
      ProviderApplicationPrefsModule providerApplicationPrefsModuleParam,
      ProviderApplcationFileModule providerApplcationFileModuleParam) {
    initialize(providerApplicationPrefsModuleParam, providerApplcationFileModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with both modules defaulted; each call yields a new component with
   * its own instances.
   */
  public static ProviderApplicationComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ProviderApplicationPrefsModule providerApplicationPrefsModuleParam,
      final ProviderApplcationFileModule providerApplcationFileModuleParam) {
    // DoubleCheck runs the factory at most once per component, under double-checked locking, even
    // when several threads call get; both prefs factories share one prefs module instance.
    this.providerGlobalPrefsHelperProvider =
        DoubleCheck.provider(
            ProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory.create(
                providerApplicationPrefsModuleParam));
    this.providerDefaultPrefsHelperProvider =
        DoubleCheck.provider(
            ProviderApplicationPrefsModule_ProviderDefaultPrefsHelperFactory.create(
                providerApplicationPrefsModuleParam));
    this.providerFileAccessorProvider =
        DoubleCheck.provider(
            ProviderApplcationFileModule_ProviderFileAccessorFactory.create(
                providerApplcationFileModuleParam));
  }

  @Override
  public PrefsHelper providerGlobalPrefsHelper() {
    return providerGlobalPrefsHelperProvider.get();
  }

  @Override
  public PrefsHelper providerDefaultPrefsHelper() {
    return providerDefaultPrefsHelperProvider.get();
  }

  @Override
  public FileAccessor providerFileAccessor() {
    return providerFileAccessorProvider.get();
  }

  public static final class Builder {
    private ProviderApplicationPrefsModule providerApplicationPrefsModule;

    private ProviderApplcationFileModule providerApplcationFileModule;

    private Builder() {}

    public Builder providerApplicationPrefsModule(
        ProviderApplicationPrefsModule providerApplicationPrefsModule) {
      // A null module throws here at once, rather than falling back to the default in build.
      this.providerApplicationPrefsModule = Preconditions.checkNotNull(providerApplicationPrefsModule);
      return this;
    }

    public Builder providerApplcationFileModule(
        ProviderApplcationFileModule providerApplcationFileModule) {
      this.providerApplcationFileModule = Preconditions.checkNotNull(providerApplcationFileModule);
      return this;
    }

    public ProviderApplicationComponent build() {
      // Each module not set on the builder is replaced with one made by its no-argument
      // constructor.
      if (providerApplicationPrefsModule == null) {
        this.providerApplicationPrefsModule = new ProviderApplicationPrefsModule();
      }
      if (providerApplcationFileModule == null) {
        this.providerApplcationFileModule = new ProviderApplcationFileModule();
      }
      return new DaggerProviderApplicationComponent(
          providerApplicationPrefsModule, providerApplcationFileModule);
    }
  }
}
