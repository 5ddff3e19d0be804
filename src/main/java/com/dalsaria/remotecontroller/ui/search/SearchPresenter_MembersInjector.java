/*
 * Assigns a search interactor into an already built SearchPresenter by writing its
 * searchInteractor field directly, so that field must stay visible within this package.
 * injectMembers takes a fresh value from the provider on each call. The static
 * injectSearchInteractor lets callers such as SearchPresenter_Factory supply the value themselves.
 */
package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SearchInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<SearchInteractor> searchInteractorProvider;

  public SearchPresenter_MembersInjector(Provider<SearchInteractor> searchInteractorProvider) {
    this.searchInteractorProvider = searchInteractorProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<SearchInteractor> searchInteractorProvider) {
    return new SearchPresenter_MembersInjector(searchInteractorProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    injectSearchInteractor(instance, searchInteractorProvider.get());
  }

  public static void injectSearchInteractor(SearchPresenter instance,
      SearchInteractor searchInteractor) {
    instance.searchInteractor = searchInteractor;
  }
}
