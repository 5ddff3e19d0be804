/*
 * Sets the package-private dataManager of a VipCenterPresenterImpl; VipCenterPresenterImplFactory
 * calls it right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class VipCenterPresenterImplMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VipCenterPresenterImpl> {
  public static void injectModel(VipCenterPresenterImpl instance, RemoteUrlApi model) {
    instance.dataManager = model;
  }
}
