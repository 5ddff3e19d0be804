/*
 * Writes the given presenter into the activity's package-private field, which must stay
 * non-private for this to compile.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

public final class SameSearchActivity_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameSearchActivity> {
  public static void injectPresenter(SameSearchActivity instance,
      SameSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
