/*
 * Builds SearchPresenter instances for Dagger. get first constructs the presenter with the value
 * from the viewer provider, then sets its searchInteractor field through
 * SearchPresenter_MembersInjector. Each get call asks both providers again, so whether instances
 * are shared depends on how those providers are supplied. create wraps the two providers in a new
 * factory, and newInstance only runs the constructor, leaving the interactor unset.
 */
package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SearchInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SearchInteractor> searchInteractorProvider;

  public SearchPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.searchInteractorProvider = searchInteractorProvider;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter instance = newInstance(viewerProvider.get());
    // This step runs after construction, so the SearchPresenter constructor runs before
    // searchInteractor has been assigned.
    SearchPresenter_MembersInjector.injectSearchInteractor(instance, searchInteractorProvider.get());
    return instance;
  }

  public static SearchPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SearchInteractor> searchInteractorProvider) {
    return new SearchPresenter_Factory(viewerProvider, searchInteractorProvider);
  }

  public static SearchPresenter newInstance(Viewer viewer) {
    return new SearchPresenter(viewer);
  }
}
