/*
 * Fills the uploadApkDao field of UploadApkInteractorImpl. injectMembers obtains the DAO from the
 * Provider on each call and passes it to the static injectUploadApkDao, which assigns the
 * package-private field directly, so the two classes must share a package.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UploadApkDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadApkInteractorImpl_MembersInjector implements MembersInjector<UploadApkInteractorImpl> {
  private final Provider<UploadApkDao> uploadApkDaoProvider;

  public UploadApkInteractorImpl_MembersInjector(Provider<UploadApkDao> uploadApkDaoProvider) {  
      this.uploadApkDaoProvider = uploadApkDaoProvider;
  }

  public static MembersInjector<UploadApkInteractorImpl> create(Provider<UploadApkDao> uploadApkDaoProvider) {  
      return new UploadApkInteractorImpl_MembersInjector(uploadApkDaoProvider);
  }

  @Override
  public void injectMembers(UploadApkInteractorImpl instance) {  
    injectUploadApkDao(instance, uploadApkDaoProvider.get());
  }

  public static void injectUploadApkDao(UploadApkInteractorImpl instance, UploadApkDao uploadApkDao) {  
    instance.uploadApkDao = uploadApkDao;
  }
}
