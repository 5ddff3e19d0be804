/*
 * Assigns a SearchPresenterImpl to the search activity's package-visible presenter field, without
 * checking for null.
 */
package com.dalsaria.remotecontroller.ui.search;

public final class SearchActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SearchWithControllerActivity> {
  public static void injectPresenter(SearchWithControllerActivity proxyTarget,
      SearchPresenterImpl presenter) {
    proxyTarget.presenter = presenter;
  }
}
