/*
 * Builds RemoteHomePresenter objects for the Dagger graph. It calls the constructor with the
 * Viewer from its provider, then sets the searchInteractor field through
 * RemoteHomePresenter_MembersInjector. Both providers are asked again on every get(), so sharing
 * of instances depends on those providers.
 */
package com.dalsaria.remotecontroller.ui.remote;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SearchInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteHomePresenter_Factory implements Factory<RemoteHomePresenter> {

  private final Provider<Viewer> viewerProvider;
  private final Provider<SearchInteractor> searchInteractorProvider;

  public RemoteHomePresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.searchInteractorProvider = searchInteractorProvider;
  }

  @Override
  public RemoteHomePresenter get() {
    // The presenter exists before its searchInteractor is set, so it must not be used between
    // these two steps.
    RemoteHomePresenter instance = newInstance(viewerProvider.get());
    RemoteHomePresenter_MembersInjector.injectSearchInteractor(instance, searchInteractorProvider.get());
    return instance;
  }

  public static RemoteHomePresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    return new RemoteHomePresenter_Factory(viewerProvider, searchInteractorProvider);
  }

  /**
   * Returns a presenter whose searchInteractor has not been injected yet.
   */
  public static RemoteHomePresenter newInstance(Viewer viewer) {
    return new RemoteHomePresenter(viewer);
  }
}
