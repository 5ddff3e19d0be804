package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import b.a_2;

public final class VipCenterFragmentMembersInjector implements a_2<VIPCenterFragment> {
  /**
   * VIPCenterRecordFragment uses the same presenter class.
   */
  public static void injectPresenter(VIPCenterFragment instance, VipCenterPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
