/*
 * Dagger Factory that adapts ProviderUserDatabaseModule.providerUserDao to Factory of UserDao.
 * Each get() call asks the module again; any caching comes from the component's scope.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.db;

import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserDatabaseModule_ProviderUserDaoFactory implements Factory<UserDao> {
  private final ProviderUserDatabaseModule module;

  public ProviderUserDatabaseModule_ProviderUserDaoFactory(ProviderUserDatabaseModule module) {
    this.module = module;
  }

  @Override
  public UserDao get() {
    return providerUserDao(module);
  }

  public static ProviderUserDatabaseModule_ProviderUserDaoFactory create(ProviderUserDatabaseModule module) {
    return new ProviderUserDatabaseModule_ProviderUserDaoFactory(module);
  }

  public static UserDao providerUserDao(ProviderUserDatabaseModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerUserDao());
  }
}
