package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserDao;

/**
 * Supplies UserDao via createUserDao. This is what AppComponent.getUserDao ends up returning.
 */
public final class UserDaoProvider implements dagger.internal.Factory<UserDao> {
    private final RepoModule module;

    public UserDaoProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public UserDao get() {
      return provideUserDao(module);
    }

    public static UserDaoProvider create(RepoModule module) {

        return new UserDaoProvider(module);
    }

    public static UserDao provideUserDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUserDao());
    }
}
