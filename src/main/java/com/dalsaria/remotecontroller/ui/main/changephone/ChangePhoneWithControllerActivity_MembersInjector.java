/*
 * Assigns the activity's presenter field; this must happen before either click handler calls
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

public final class ChangePhoneWithControllerActivity_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<ChangePhoneWithControllerActivity> {

  public static void injectPresenter(ChangePhoneWithControllerActivity instance,
      ChangePhonePresenter presenter) {
    instance.presenter = presenter;
  }
}
