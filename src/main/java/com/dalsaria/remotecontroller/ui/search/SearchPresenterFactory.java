package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

public final class SearchPresenterFactory implements b.a.b_2<SearchPresenterImpl> {
  private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;

  private javax.a.a_2<SearchApi> repositoryProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Creates the presenter with the provided view, then sets its repository, which search and
   * collect both need.
   */
  public SearchPresenterImpl createPresenter() {
    SearchPresenterImpl presenter = newInstance(viewProvider.get());
    SearchPresenterMembersInjector.injectRepository(presenter, repositoryProvider.get());
    return presenter;
  }

  public static SearchPresenterImpl newInstance(com.allalor.a.a.c.a_2 view) {
    return new SearchPresenterImpl(view);
  }
}
