/*
 * Assigns a SameUserInfoPresenterImpl to the presenter field of a SameUserInfoActivity in the same
 * package.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;


public final class SameUserInfoActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameUserInfoActivity> {
  public static void injectPresenter(SameUserInfoActivity instance, SameUserInfoPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
