/*
 * Dagger Factory that turns ProviderUserDatabaseModule.providerMessageInfoDao into a Factory of
 * MessageInfoDao. The create method and the constructor both wrap the given module, and get()
 * calls the static helper each time.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.db;

import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.MessageInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserDatabaseModule_ProviderMessageInfoDaoFactory implements Factory<MessageInfoDao> {
  private final ProviderUserDatabaseModule module;

  public ProviderUserDatabaseModule_ProviderMessageInfoDaoFactory(ProviderUserDatabaseModule module) {
    this.module = module;
  }

  @Override
  public MessageInfoDao get() {
    return providerMessageInfoDao(module);
  }

  public static ProviderUserDatabaseModule_ProviderMessageInfoDaoFactory create(ProviderUserDatabaseModule module) {
    return new ProviderUserDatabaseModule_ProviderMessageInfoDaoFactory(module);
  }

  public static MessageInfoDao providerMessageInfoDao(ProviderUserDatabaseModule instance) {
    // A null result from the module method raises NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providerMessageInfoDao());
  }
}
