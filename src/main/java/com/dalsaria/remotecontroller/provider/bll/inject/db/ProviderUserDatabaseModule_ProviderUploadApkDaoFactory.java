/*
 * Dagger Factory for the UploadApkDao binding; get() hands the stored module to the static
 * providerUploadApkDao, which calls the module's provides method and checks the result for null.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.db;

import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UploadApkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserDatabaseModule_ProviderUploadApkDaoFactory implements Factory<UploadApkDao> {
  private final ProviderUserDatabaseModule module;

  public ProviderUserDatabaseModule_ProviderUploadApkDaoFactory(ProviderUserDatabaseModule module) {
    this.module = module;
  }

  @Override
  public UploadApkDao get() {
    return providerUploadApkDao(module);
  }

  public static ProviderUserDatabaseModule_ProviderUploadApkDaoFactory create(ProviderUserDatabaseModule module) {
    return new ProviderUserDatabaseModule_ProviderUploadApkDaoFactory(module);
  }

  public static UploadApkDao providerUploadApkDao(ProviderUserDatabaseModule instance) {
    // Throws NullPointerException if providerUploadApkDao returns null, so consumers never receive
    // a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.providerUploadApkDao());
  }
}
