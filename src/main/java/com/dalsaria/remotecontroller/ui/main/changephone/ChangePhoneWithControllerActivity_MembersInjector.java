package com.dalsaria.remotecontroller.ui.main.changephone;

/**
 * Sets presenter directly, so that field must stay non-private.
 */
public final class ChangePhoneWithControllerActivity_MembersInjector implements b.a_2<ChangePhoneWithControllerActivity> {

  public static void injectPresenter(ChangePhoneWithControllerActivity instance,
      ChangePhonePresenter presenter) {
    instance.presenter = presenter;
  }
}
