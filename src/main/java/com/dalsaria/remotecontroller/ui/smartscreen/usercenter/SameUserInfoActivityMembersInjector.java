package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import b.a_2;

public final class SameUserInfoActivityMembersInjector implements a_2<SameUserInfoActivity> {
  /**
   * Sets the activity's presenter field, replacing any earlier value.
   */
  public static void injectPresenter(SameUserInfoActivity instance, SameUserInfoPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
