package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserPreferenceDao;

/**
 * Supplies UserPreferenceDao via createDaoB. create and the constructor are interchangeable, and
 * the module reference is kept rather than copied.
 */
public final class RepoEProvider implements dagger.internal.Factory<UserPreferenceDao> {
    private final RepoModule module;

    public RepoEProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public UserPreferenceDao get() {
      return provideUserPreferenceDao(module);
    }

    public static RepoEProvider create(RepoModule module) {

        return new RepoEProvider(module);
    }

    public static UserPreferenceDao provideUserPreferenceDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDaoB());
    }
}
