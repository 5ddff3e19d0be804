package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.MessageInfoDao;

public final class MessageInfoDaoProvider implements dagger.internal.Factory<MessageInfoDao> {
    private final RepoModule module;

    public MessageInfoDaoProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public MessageInfoDao get() {
      return provideMessageInfoDao(module);
    }

    public static MessageInfoDaoProvider create(RepoModule module) {

        return new MessageInfoDaoProvider(module);
    }

    /**
     * Draws on createMessageInfoDao. get calls this every time, so each call asks the module for a new
     * MessageInfoDaoImpl.
     */
    public static MessageInfoDao provideMessageInfoDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMessageInfoDao());
    }
}
