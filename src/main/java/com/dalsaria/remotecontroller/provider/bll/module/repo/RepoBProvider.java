package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.MessageInfoDao;

public final class RepoBProvider implements dagger.internal.Factory<MessageInfoDao> {
    private final RepoModule module;

    public RepoBProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public MessageInfoDao get() {
      return provideMessageInfoDao(module);
    }

    public static RepoBProvider create(RepoModule module) {

        return new RepoBProvider(module);
    }

    /**
     * Draws on createDaoD. get calls this every time, so each call asks the module for a new
     * MessageInfoDaoImpl.
     */
    public static MessageInfoDao provideMessageInfoDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDaoD());
    }
}
