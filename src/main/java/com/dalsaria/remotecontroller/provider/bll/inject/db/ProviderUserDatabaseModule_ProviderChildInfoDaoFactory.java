/*
 * Dagger Factory for the ChildInfoDao binding: it keeps the module it was created with, and get()
 * routes through the static providerChildInfoDao so components can also call the module without a
 * Factory instance.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.db;

import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.ChildInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserDatabaseModule_ProviderChildInfoDaoFactory implements Factory<ChildInfoDao> {
  private final ProviderUserDatabaseModule module;

  public ProviderUserDatabaseModule_ProviderChildInfoDaoFactory(ProviderUserDatabaseModule module) {
    this.module = module;
  }

  @Override
  public ChildInfoDao get() {
    return providerChildInfoDao(module);
  }

  public static ProviderUserDatabaseModule_ProviderChildInfoDaoFactory create(ProviderUserDatabaseModule module) {
    return new ProviderUserDatabaseModule_ProviderChildInfoDaoFactory(module);
  }

  public static ChildInfoDao providerChildInfoDao(ProviderUserDatabaseModule instance) {
    // Fails with NullPointerException if providerChildInfoDao on the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerChildInfoDao());
  }
}
