/*
 * Gives a SearchContactActivity its SearchContactPresenter by assigning the activity's presenter
 * field directly, with no other setup.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public final class SearchContactActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SearchContactActivity> {
  public static void injectPresenter(SearchContactActivity instance,
      SearchContactPresenter presenter) {
    instance.presenter = presenter;
  }
}
