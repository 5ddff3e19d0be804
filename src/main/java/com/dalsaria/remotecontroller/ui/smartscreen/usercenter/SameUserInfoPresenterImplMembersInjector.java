/*
 * Sets the package-private dataManager of a SameUserInfoPresenterImpl;
 * SameUserInfoPresenterImplFactory calls it right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameUserInfoPresenterImplMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameUserInfoPresenterImpl> {
  public static void injectModel(SameUserInfoPresenterImpl instance, RemoteUrlApi model) {
    instance.dataManager = model;
  }
}
