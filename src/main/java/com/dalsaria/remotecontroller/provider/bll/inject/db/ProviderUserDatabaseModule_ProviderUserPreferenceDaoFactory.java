/*
 * Dagger Factory for the UserPreferenceDao binding: it stores the module passed to create or the
 * constructor, and every get() goes through the static providerUserPreferenceDao, which a
 * component may also call directly.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.db;

import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserPreferenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderUserDatabaseModule_ProviderUserPreferenceDaoFactory implements Factory<UserPreferenceDao> {
  private final ProviderUserDatabaseModule module;

  public ProviderUserDatabaseModule_ProviderUserPreferenceDaoFactory(ProviderUserDatabaseModule module) {
    this.module = module;
  }

  @Override
  public UserPreferenceDao get() {
    return providerUserPreferenceDao(module);
  }

  public static ProviderUserDatabaseModule_ProviderUserPreferenceDaoFactory create(ProviderUserDatabaseModule module) {
    return new ProviderUserDatabaseModule_ProviderUserPreferenceDaoFactory(module);
  }

  public static UserPreferenceDao providerUserPreferenceDao(ProviderUserDatabaseModule instance) {
    // The module's result is checked for null here; a null makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerUserPreferenceDao());
  }
}
