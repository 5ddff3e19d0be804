/*
 * Returns a new SearchPresenterImpl on each get call. It constructs the presenter from the view
 * provider's value, then injects the repository provider's value.
 */
package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

public final class SearchPresenterFactory implements dagger.internal.Factory<SearchPresenterImpl> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<SearchApi> repositoryProvider;

  @Override
  public SearchPresenterImpl get() {
    return createPresenter();
  }

  public SearchPresenterImpl createPresenter() {
    SearchPresenterImpl presenter = newInstance(viewProvider.get());
    // Injection follows construction, so the constructor cannot use the repository.
    SearchPresenterMembersInjector.injectRepository(presenter, repositoryProvider.get());
    return presenter;
  }

  public static SearchPresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SearchPresenterImpl(view);
  }
}
