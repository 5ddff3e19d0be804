/*
 * Sets the search presenter's package-visible repository field; SearchPresenterFactory calls it
 * after building the presenter and before returning it.
 */
package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

public final class SearchPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SearchPresenterImpl> {
  public static void injectRepository(SearchPresenterImpl proxyTarget, SearchApi repository) {
    proxyTarget.repository = repository;
  }
}
