/*
 * Fills the two @Inject fields of an existing UploadServicePresenter from their providers.
 * injectMembers calls the static setters in order, socket interactor then upload interactor, and
 * the presenter factory uses the same setters right after construction. The setters assign the
 * presenter's non-private fields directly, which works because this class shares the presenter's
 * package.
 */
package com.dalsaria.remotecontroller.service.upload;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadServicePresenter_MembersInjector
    implements MembersInjector<UploadServicePresenter> {
  private final Provider<WebSocketInteractor> socketInteractorProvider;

  private final Provider<UploadApkInteractor> uploadApkInteractorProvider;

  public UploadServicePresenter_MembersInjector(
      Provider<WebSocketInteractor> socketInteractorProvider,
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    this.socketInteractorProvider = socketInteractorProvider;
    this.uploadApkInteractorProvider = uploadApkInteractorProvider;
  }

  public static MembersInjector<UploadServicePresenter> create(
      Provider<WebSocketInteractor> socketInteractorProvider,
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    return new UploadServicePresenter_MembersInjector(
        socketInteractorProvider, uploadApkInteractorProvider);
  }

  @Override
  public void injectMembers(UploadServicePresenter instance) {
    injectSocketInteractor(instance, socketInteractorProvider.get());
    injectUploadApkInteractor(instance, uploadApkInteractorProvider.get());
  }

  /**
   * Plain assignment with no null check: a null value is stored as given, and calling again
   * replaces the earlier interactor.
   */
  public static void injectSocketInteractor(
      UploadServicePresenter instance, WebSocketInteractor socketInteractor) {
    instance.socketInteractor = socketInteractor;
  }

  public static void injectUploadApkInteractor(
      UploadServicePresenter instance, UploadApkInteractor uploadApkInteractor) {
    instance.uploadApkInteractor = uploadApkInteractor;
  }
}
