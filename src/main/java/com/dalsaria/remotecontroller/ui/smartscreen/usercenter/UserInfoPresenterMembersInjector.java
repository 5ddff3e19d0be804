package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import b.a_2;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class UserInfoPresenterMembersInjector implements a_2<SameUserCenterPresenter> {
  /**
   * Sets the repository field directly and replaces any earlier value.
   */
  public static void injectModel(SameUserCenterPresenter instance, RemoteUrlApi model) {
    instance.repository = model;
  }
}
