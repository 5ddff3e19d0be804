package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

public final class SearchPresenterMembersInjector implements b.a_2<SearchPresenterImpl> {
  /**
   * Sets the package-private repository field after the factory has constructed the presenter.
   */
  public static void injectRepository(SearchPresenterImpl proxyTarget, SearchApi repository) {
    proxyTarget.repository = repository;
  }
}
