package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserDao;

/**
 * Supplies UserDao via createDaoA. This is what AppComponent.getDaoE ends up returning, though
 * neither letter matches.
 */
public final class RepoDProvider implements dagger.internal.Factory<UserDao> {
    private final RepoModule module;

    public RepoDProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public UserDao get() {
      return provideUserDao(module);
    }

    public static RepoDProvider create(RepoModule module) {

        return new RepoDProvider(module);
    }

    public static UserDao provideUserDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDaoA());
    }
}
