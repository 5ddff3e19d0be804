/*
 * Dagger injector for the interactor field of an existing UploadApkPresenter. injectMembers takes
 * the value from the stored provider. The static method takes the value directly, which is how the
 * factory calls it after construction.
 */
package com.dalsaria.remotecontroller.ui.upload;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadApkPresenter_MembersInjector
    implements MembersInjector<UploadApkPresenter> {
  private final Provider<UploadApkInteractor> uploadApkInteractorProvider;

  public UploadApkPresenter_MembersInjector(
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    this.uploadApkInteractorProvider = uploadApkInteractorProvider;
  }

  public static MembersInjector<UploadApkPresenter> create(
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    return new UploadApkPresenter_MembersInjector(uploadApkInteractorProvider);
  }

  @Override
  public void injectMembers(UploadApkPresenter instance) {
    // The provider is asked on every injection, so two presenters may get different interactors.
    injectUploadApkInteractor(instance, uploadApkInteractorProvider.get());
  }

  public static void injectUploadApkInteractor(
      UploadApkPresenter instance, UploadApkInteractor uploadApkInteractor) {
    // This is a direct field write, so the field must stay non-private and visible inside this
    // package.
    instance.uploadApkInteractor = uploadApkInteractor;
  }
}
