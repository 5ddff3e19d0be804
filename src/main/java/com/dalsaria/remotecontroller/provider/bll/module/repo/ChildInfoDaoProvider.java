package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.ChildInfoDao;

public final class ChildInfoDaoProvider implements dagger.internal.Factory<ChildInfoDao> {
    private final RepoModule module;

    public ChildInfoDaoProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public ChildInfoDao get() {
      return provideChildInfoDao(module);
    }

    public static ChildInfoDaoProvider create(RepoModule module) {

        return new ChildInfoDaoProvider(module);
    }

    /**
     * Static, so a ChildInfoDao can be had without a provider instance. It draws on
     * createChildInfoDao.
     */
    public static ChildInfoDao provideChildInfoDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createChildInfoDao());
    }
}
