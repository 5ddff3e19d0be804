package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserPreferenceDao;

/**
 * Supplies UserPreferenceDao via createUserPreferenceDao. create and the constructor are interchangeable, and
 * the module reference is kept rather than copied.
 */
public final class UserPreferenceDaoProvider implements dagger.internal.Factory<UserPreferenceDao> {
    private final RepoModule module;

    public UserPreferenceDaoProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public UserPreferenceDao get() {
      return provideUserPreferenceDao(module);
    }

    public static UserPreferenceDaoProvider create(RepoModule module) {

        return new UserPreferenceDaoProvider(module);
    }

    public static UserPreferenceDao provideUserPreferenceDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUserPreferenceDao());
    }
}
