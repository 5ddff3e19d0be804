/*
 * Builds UploadServicePresenter instances for Dagger. get() constructs one with the viewer from
 * its provider, then sets the two interactor fields through the members injector's static setters.
 * Each get() call pulls fresh values from all three providers, so whether presenters share
 * interactors depends on how those providers are scoped. create builds the factory, and
 * newInstance constructs a presenter without field injection.
 */
package com.dalsaria.remotecontroller.service.upload;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadServicePresenter_Factory implements Factory<UploadServicePresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<WebSocketInteractor> socketInteractorProvider;

  private final Provider<UploadApkInteractor> uploadApkInteractorProvider;

  public UploadServicePresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<WebSocketInteractor> socketInteractorProvider,
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.socketInteractorProvider = socketInteractorProvider;
    this.uploadApkInteractorProvider = uploadApkInteractorProvider;
  }

  @Override
  public UploadServicePresenter get() {
    // Construction must come first because field injection needs an instance; a presenter from
    // newInstance alone has both interactors null until the setters below run.
    UploadServicePresenter instance = newInstance(viewerProvider.get());
    UploadServicePresenter_MembersInjector.injectSocketInteractor(
        instance, socketInteractorProvider.get());
    UploadServicePresenter_MembersInjector.injectUploadApkInteractor(
        instance, uploadApkInteractorProvider.get());
    return instance;
  }

  public static UploadServicePresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<WebSocketInteractor> socketInteractorProvider,
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    return new UploadServicePresenter_Factory(
        viewerProvider, socketInteractorProvider, uploadApkInteractorProvider);
  }

  public static UploadServicePresenter newInstance(Viewer viewer) {
    return new UploadServicePresenter(viewer);
  }
}
