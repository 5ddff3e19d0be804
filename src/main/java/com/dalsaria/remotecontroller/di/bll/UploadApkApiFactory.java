/*
 * Supplies UploadApkApi objects by delegating get to provideInstance and then to the static
 * provideFromModule, which calls provideUploadApkApi on the stored module for a new
 * UploadApkInteractor.
 */
package com.dalsaria.remotecontroller.di.bll;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;

@SuppressWarnings("unchecked")
public final class UploadApkApiFactory implements Factory<UploadApkApi> {
  /**
   * Set once and never replaced; since the module has no fields, one instance may back this and
   * the other factories in the package.
   */
  private final BllProviderModule module;

  public UploadApkApiFactory(BllProviderModule module) {
    this.module = module;
  }

  @Override
  public UploadApkApi get() {
    return provideInstance();
  }

  public UploadApkApi provideInstance() {
    return provideFromModule(module);
  }

  public static UploadApkApiFactory create(BllProviderModule module) {
    return new UploadApkApiFactory(module);
  }

  public static UploadApkApi provideFromModule(BllProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideUploadApkApi());
  }
}
