/*
 * Dagger factory that builds UploadApkPresenter in two steps. First, get passes the viewer to the
 * constructor. Then it sets the interactor field through the members injector. Each call to get
 * draws fresh values from both providers, so repeated calls give separate presenters unless the
 * providers are scoped.
 */
package com.dalsaria.remotecontroller.ui.upload;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadApkPresenter_Factory implements Factory<UploadApkPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<UploadApkInteractor> uploadApkInteractorProvider;

  public UploadApkPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.uploadApkInteractorProvider = uploadApkInteractorProvider;
  }

  @Override
  public UploadApkPresenter get() {
    UploadApkPresenter instance = newInstance(viewerProvider.get());
    // The interactor is set only after construction, so the presenter's constructor must not use
    // it.
    UploadApkPresenter_MembersInjector.injectUploadApkInteractor(
        instance, uploadApkInteractorProvider.get());
    return instance;
  }

  public static UploadApkPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<UploadApkInteractor> uploadApkInteractorProvider) {
    return new UploadApkPresenter_Factory(viewerProvider, uploadApkInteractorProvider);
  }

  /** Proxies {@link UploadApkPresenter#UploadApkPresenter(Viewer)}. */
  public static UploadApkPresenter newInstance(Viewer viewer) {
    return new UploadApkPresenter(viewer);
  }
}
