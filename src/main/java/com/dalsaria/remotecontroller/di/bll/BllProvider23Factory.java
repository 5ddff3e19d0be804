package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;

@SuppressWarnings("unchecked")
public final class BllProvider23Factory implements Factory<UploadApkApi> {
  private final BllProviderModule module;

  /**
   * A null module is accepted here; it fails only when get() or provideInstance() runs.
   */
  public BllProvider23Factory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UploadApkApi get() {
    return provideInstance();
  }

  public UploadApkApi provideInstance() {
    return provideFromModule(module);
  }

  public static BllProvider23Factory create(BllProviderModule module) {
    return new BllProvider23Factory(module);
  }

  /**
   * Nothing is cached: each call yields a new UploadApkInteractor.
   */
  public static UploadApkApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBll23());
  }
}
