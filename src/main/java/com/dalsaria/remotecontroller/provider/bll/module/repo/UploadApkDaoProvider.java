package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;

/**
 * Provider for UploadApkDao, backed by RepoModule.createUploadApkDao. AppComponent stores it as
 * uploadApkDaoProvider.
 */
public final class UploadApkDaoProvider implements dagger.internal.Factory<UploadApkDao> {
    private final RepoModule module;

    public UploadApkDaoProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public UploadApkDao get() {
      return provideUploadApkDao(module);
    }

    public static UploadApkDaoProvider create(RepoModule module) {

        return new UploadApkDaoProvider(module);
    }

    public static UploadApkDao provideUploadApkDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUploadApkDao());
    }
}
