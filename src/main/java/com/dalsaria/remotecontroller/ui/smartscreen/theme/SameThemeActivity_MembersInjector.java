/*
 * Puts the given presenter into the activity's package-private presenter field; onCreate depends
 * on this before it calls bind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

public final class SameThemeActivity_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameThemeActivity> {
  public static void injectPresenter(SameThemeActivity instance, SameThemePresenter presenter) {
    instance.presenter = presenter;
  }
}
