/*
 * Writes a supplied presenter straight into the activity's package-visible presenter field, with
 * no checks.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

public final class SameUserCenterActivity_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameUserCenterActivity> {
  public static void injectPresenter(SameUserCenterActivity instance, SameUserCenterPresenter presenter) {
    instance.presenter = presenter;
  }
}
