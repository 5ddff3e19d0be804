/*
 * Assigns a VipCenterPresenterImpl to the presenter field of a VIPCenterFragment in the same
 * package.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;


public final class VipCenterFragmentMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VIPCenterFragment> {
  public static void injectPresenter(VIPCenterFragment instance, VipCenterPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
