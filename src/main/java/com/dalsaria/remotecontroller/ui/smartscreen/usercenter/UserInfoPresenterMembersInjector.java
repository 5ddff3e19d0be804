/*
 * Sets the repository field of a SameUserCenterPresenter; UserInfoPresenterFactory calls it right
 * after constructing one.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class UserInfoPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameUserCenterPresenter> {
  public static void injectModel(SameUserCenterPresenter instance, RemoteUrlApi model) {
    instance.repository = model;
  }
}
