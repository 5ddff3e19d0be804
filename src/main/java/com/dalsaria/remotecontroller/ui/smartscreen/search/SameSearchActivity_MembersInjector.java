package com.dalsaria.remotecontroller.ui.smartscreen.search;

/**
 * Assigns presenter directly, so that field must stay non-private.
 */
public final class SameSearchActivity_MembersInjector implements b.a_2<SameSearchActivity> {
  public static void injectPresenter(SameSearchActivity instance,
      SameSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
