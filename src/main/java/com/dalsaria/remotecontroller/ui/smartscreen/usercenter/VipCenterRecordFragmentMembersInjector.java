package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import b.a_2;

public final class VipCenterRecordFragmentMembersInjector implements a_2<VIPCenterRecordFragment> {
  /**
   * Only the record methods of this presenter match this fragment's type.
   */
  public static void injectPresenter(VIPCenterRecordFragment instance, VipCenterPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
