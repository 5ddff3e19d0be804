package com.dalsaria.remotecontroller.ui.search;

public final class SearchActivityMembersInjector implements b.a_2<SearchWithControllerActivity> {
  /**
   * Assigns the presenter to the activity's package-private presenter field.
   */
  public static void injectPresenter(SearchWithControllerActivity proxyTarget,
      SearchPresenterImpl presenter) {
    proxyTarget.presenter = presenter;
  }
}
