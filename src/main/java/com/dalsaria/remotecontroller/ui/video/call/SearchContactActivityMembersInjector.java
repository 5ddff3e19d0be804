package com.dalsaria.remotecontroller.ui.video.call;

public final class SearchContactActivityMembersInjector implements b.a_2<SearchContactActivity> {
  /**
   * Assigns the presenter straight to SearchContactActivity's package-visible field.
   */
  public static void injectPresenter(SearchContactActivity instance,
      SearchContactPresenter presenter) {
    instance.presenter = presenter;
  }
}
