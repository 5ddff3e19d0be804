package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import b.a_2;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameUserInfoPresenterImplMembersInjector implements a_2<SameUserInfoPresenterImpl> {
  /**
   * loadUserInfo dereferences dataManager, so this must run before it.
   */
  public static void injectModel(SameUserInfoPresenterImpl instance, RemoteUrlApi model) {
    instance.dataManager = model;
  }
}
