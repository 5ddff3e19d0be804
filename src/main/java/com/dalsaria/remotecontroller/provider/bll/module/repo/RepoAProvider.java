package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.ChildInfoDao;

public final class RepoAProvider implements dagger.internal.Factory<ChildInfoDao> {
    private final RepoModule module;

    public RepoAProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public ChildInfoDao get() {
      return provideChildInfoDao(module);
    }

    public static RepoAProvider create(RepoModule module) {

        return new RepoAProvider(module);
    }

    /**
     * Static, so a ChildInfoDao can be had without a provider instance. It draws on createDaoC,
     * not createDaoA, despite the letter A.
     */
    public static ChildInfoDao provideChildInfoDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDaoC());
    }
}
