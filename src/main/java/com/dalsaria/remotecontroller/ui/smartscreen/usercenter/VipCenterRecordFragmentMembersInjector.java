/*
 * Assigns a VipCenterPresenterImpl to a VIPCenterRecordFragment's presenter field;
 * VIPCenterFragment receives the same presenter type.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;


public final class VipCenterRecordFragmentMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VIPCenterRecordFragment> {
  public static void injectPresenter(VIPCenterRecordFragment instance, VipCenterPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
