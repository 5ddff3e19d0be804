package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;

/**
 * Provider for UploadApkDao, backed by RepoModule.createDaoE. AppComponent stores it as
 * uploadApkDaoProvider.
 */
public final class RepoCProvider implements dagger.internal.Factory<UploadApkDao> {
    private final RepoModule module;

    public RepoCProvider(RepoModule module) {

        this.module = module;
    }

    @Override
    public UploadApkDao get() {
      return provideUploadApkDao(module);
    }

    public static RepoCProvider create(RepoModule module) {

        return new RepoCProvider(module);
    }

    public static UploadApkDao provideUploadApkDao(RepoModule module) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDaoE());
    }
}
