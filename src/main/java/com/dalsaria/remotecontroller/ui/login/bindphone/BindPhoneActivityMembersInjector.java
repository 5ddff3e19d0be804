/*
 * Static setters that place the two presenters into the activity's package-private fields after
 * the activity has been constructed.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

public final class BindPhoneActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<BindPhoneActivity> {

  public static void injectPresenter(BindPhoneActivity instance, BindPhonePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Fills the field for the presenter from the other package, which handles the bind call.
   */
  public static void injectLoginPresenter(BindPhoneActivity instance, com.dalsaria.remotecontroller.ui.login.bindphonemvp.BindPhonePresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
