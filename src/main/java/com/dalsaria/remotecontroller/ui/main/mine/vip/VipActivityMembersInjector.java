/*
 * Sets the presenter of VipWithControllerActivity by direct assignment, which works because that
 * field is package-private in this package.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

public final class VipActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VipWithControllerActivity> {
  public static void injectPresenter(VipWithControllerActivity instance, VipPresenter presenter) {
    instance.presenter = presenter;
  }

}
