/*
 * Fills the searchInteractor field of an existing RemoteHomePresenter. It takes a new value from
 * the provider for each injectMembers call. The static injectSearchInteractor lets
 * RemoteHomePresenter_Factory reuse the same assignment right after construction.
 */
package com.dalsaria.remotecontroller.ui.remote;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SearchInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteHomePresenter_MembersInjector implements MembersInjector<RemoteHomePresenter> {
  private final Provider<SearchInteractor> searchInteractorProvider;

  public RemoteHomePresenter_MembersInjector(Provider<SearchInteractor> searchInteractorProvider) {
    this.searchInteractorProvider = searchInteractorProvider;
  }

  public static MembersInjector<RemoteHomePresenter> create(
      Provider<SearchInteractor> searchInteractorProvider) {
    return new RemoteHomePresenter_MembersInjector(searchInteractorProvider);
  }

  @Override
  public void injectMembers(RemoteHomePresenter instance) {
    injectSearchInteractor(instance, searchInteractorProvider.get());
  }

  public static void injectSearchInteractor(
      RemoteHomePresenter instance, SearchInteractor searchInteractor) {
    // Writes the field directly, which needs searchInteractor to be non-private and in this
    // package.
    instance.searchInteractor = searchInteractor;
  }
}
