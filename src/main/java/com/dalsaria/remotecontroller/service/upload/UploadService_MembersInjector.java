/*
 * Supplies an UploadService with its presenter. injectMembers takes one from the provider and
 * assigns it to the service's non-private field through the static setter. Each call asks the
 * provider again, so whether services share a presenter depends on the provider's scope.
 */
package com.dalsaria.remotecontroller.service.upload;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
  private final Provider<UploadServicePresenter> uploadServicePresenterProvider;

  public UploadService_MembersInjector(
      Provider<UploadServicePresenter> uploadServicePresenterProvider) {
    this.uploadServicePresenterProvider = uploadServicePresenterProvider;
  }

  public static MembersInjector<UploadService> create(
      Provider<UploadServicePresenter> uploadServicePresenterProvider) {
    return new UploadService_MembersInjector(uploadServicePresenterProvider);
  }

  @Override
  public void injectMembers(UploadService instance) {
    injectUploadServicePresenter(instance, uploadServicePresenterProvider.get());
  }

  public static void injectUploadServicePresenter(
      UploadService instance, UploadServicePresenter uploadServicePresenter) {
    instance.uploadServicePresenter = uploadServicePresenter;
  }
}
